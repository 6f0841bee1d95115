package com.valvoto.Utils;

/***

 Formatul fisierelor cu melodii este: <br>
 <ul>
     <li>Linia 1 - artistul/trupa care canta/compune melodia</>
     <li>Linia 2 - numele piesei</li>
     <li>Linia 3 - versurile melodiei(care vor contine format <span>\n</span> in locul <span>\n</span>-ului initial, pentru a pastra formatul
 original)</li>
     <li>Linia 4 - Linie goala</li>
 </ul>
 */
public class SongClass {

    public String piesa;
    public String versuri;
    public String trupeString;
    /**
     * Never set by the constructor, so it stays 0 unless assigned afterwards.
     */
    public int categorie;
    public String[] trupeList;

    /***
     *
     * @param piesa Numele piesei
     * @param versuri Versurile piesei
     * @param trupeString Lista de trupe String. Trupele sunt sertite cu '/'.<br>
     *                    (ex: trupe: {Trupa Unu, Trupa Doi/}; trupe_string: "Trupa Unu/Trupa Doi/").
     */
    public SongClass(String piesa, String versuri, String trupeString) {
        this.piesa = piesa;
        this.versuri = versuri;
        this.trupeString = trupeString;
        // Splitting "Trupa Unu/Trupa Doi/" yields two entries, because split drops trailing empty
        // strings; a null trupeString throws here.
        trupeList = trupeString.split("/");
    }



}
