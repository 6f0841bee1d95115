package com.valvoto.Activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valvoto.String.Comparer.StringSimilarityService;
import com.valvoto.String.Comparer.StringSimilarityServiceImpl;
import com.valvoto.Utils.SongClass;
import com.valvoto.database.DatabaseHandler;
import com.valvoto.ghiceste.melodia.R;

import net.ricecode.similarity.JaroWinklerStrategy;

/**
 * Shows one song's lyrics and accepts a title guess; a close enough guess marks the level done and
 * returns to the levels grid.
 */
public class MainActivity extends Activity implements OnClickListener {

	private int chapter;
	private int level;
	SongClass song;
	EditText etGuess;
	StringSimilarityService similarityService;
	Typeface font;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_layout);

		font = Typeface.createFromAsset(getAssets(), "Cooper Black.ttf");//font for texts

		// Both extras are 1-based, as LevelsActivity sends them.
		chapter = getIntent().getExtras().getInt("chapter");
		level = getIntent().getExtras().getInt("level");
		song = DatabaseHandler.getInstance(this).getSong(chapter-1, level-1);//-1 because the database index starts at zero

		TextView tvLyrics = (TextView) findViewById(R.id.tvLyrics);
		tvLyrics.setTypeface(font);
		tvLyrics.setText(song.versuri.replace("\\N", "\n"));//line breaks are stored as \n, upper-cased to \N

		etGuess = (EditText) findViewById(R.id.etGuess);
		etGuess.setTypeface(font);

		Button btnCheck = (Button) findViewById(R.id.btnCheck);
		btnCheck.setTypeface(font);
		btnCheck.setOnClickListener(this);

		// Jaro-Winkler scores from 0 to 1, where 1 means identical strings.
		similarityService = new StringSimilarityServiceImpl(new JaroWinklerStrategy());
	}

	@Override
	public void onClick(View v) {

		String guess = etGuess.getText().toString().trim().toUpperCase();//titles are stored upper-cased
		if(guess.isEmpty())
		{
			Toast.makeText(this, R.string.empty_guess, Toast.LENGTH_SHORT).show();
			return;
		}
		// The 0.9 threshold lets small typos through: " blocul mau " is accepted for BLOCUL MEU.
		if(similarityService.score(guess, song.piesa) < 0.9)
		{
			Toast.makeText(this, R.string.wrong_guess, Toast.LENGTH_SHORT).show();
			return;
		}

		SharedPreferences mPrefs = getSharedPreferences("prefs",MODE_PRIVATE);
		// The same keys LevelsActivity and ChaptersActivity read; the chapter score grows only the
		// first time a level is done.
		String levelKey = "level"+chapter+"-"+level;
		// commit() writes before finish(), so the screen resumed next already reads the new flag
		// and score.
		if(!mPrefs.getBoolean(levelKey,false))
			mPrefs.edit().putBoolean(levelKey,true).putInt("chapter"+chapter, mPrefs.getInt("chapter"+chapter,0)+1).commit();

		// The message takes the bands joined by ", " and then the title, as in "Corect! MC CARTIER
		// - BLOCUL MEU".
		Toast.makeText(this, getString(R.string.right_guess, TextUtils.join(", ", song.trupeList), song.piesa), Toast.LENGTH_LONG).show();
		finish();//back to the levels grid
	}
}
