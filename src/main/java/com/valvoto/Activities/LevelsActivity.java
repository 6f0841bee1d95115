package com.valvoto.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;

import com.valvoto.database.DatabaseHandler;
import com.valvoto.ghiceste.melodia.R;

import java.util.ArrayList;

public class LevelsActivity extends Activity {

	private int chapter;
	private int mNumColumns;
	private int mNumElements;
	DatabaseHandler dbHandler;
	Button btnBack;// back button
	ArrayList<Button> btnList = new ArrayList<Button>();
	Typeface font;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.levels_layout);

		font = Typeface.createFromAsset(getAssets(), "Cooper Black.ttf");//font for buttons

		// Expects a "chapter" extra holding the 1-based chapter number, as ChaptersActivity sends
		// it.
		chapter = getIntent().getExtras().getInt("chapter");

		Display display = getWindowManager().getDefaultDisplay();//display object needed to set dimensionson dpi layout
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		
		mNumColumns=4;//nr of columns
		
		dbHandler=DatabaseHandler.getInstance(this);
		mNumElements=dbHandler.getChapterSongsNumber(chapter-1);//chapter-1 because the database index starts at zero
		GridView gridview = (GridView) findViewById(R.id.gridview);//grid of level buttons
		gridview.setAdapter(new ButtonAdapter(this,mNumElements, outMetrics.widthPixels/mNumColumns));//adapter for buttons, sending context, count and width

		gridview.setNumColumns(mNumColumns);
	}
	
	public void initialiseBtnApearence()//no param, shared object
	{
			GridView gd = (GridView) findViewById(R.id.gridview);//grid of buttons

			
			SharedPreferences mPrefs;// object for getting apearence data
			mPrefs=this.getSharedPreferences("prefs",MODE_PRIVATE);
			boolean checked;
			
			// Only the currently visible children are updated. Each child's id is the level number
			// set in getView.
			int childCount = gd.getChildCount();//get the number of children (buttons)
			int btnId;//helper id

			for(int i=0;i<childCount;i++)			
			{	
				btnId=gd.getChildAt(i).getId();

				// The completion key is "level<chapter>-<level>", the same key getView reads.
				checked = mPrefs.getBoolean("level"+chapter+"-"+btnId,false);
				if(checked)
					gd.getChildAt(i).setBackgroundResource(R.drawable.btn_done);	
				else
					gd.getChildAt(i).setBackgroundResource(R.drawable.btn_undone);	
					
				
			}	
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes done/undone backgrounds when returning from a level without rebuilding the
		// adapter.
		initialiseBtnApearence();//levels must "change apearence" if the same levelsLayout is open after exiting
	}
	
	public class ButtonAdapter extends BaseAdapter implements OnClickListener {

		private Context mContext;
		private int mCount;
		private int mBtnWidth;
		SharedPreferences mPrefs;
		boolean checked;
		
		public ButtonAdapter(Context context, int count,int btnWidth) {
			mContext = context;
			mCount = count;
			mBtnWidth=btnWidth;
			
			mPrefs=LevelsActivity.this.getSharedPreferences("prefs",MODE_PRIVATE);
			
			//remove 15dp of margins
			float scale = getResources().getDisplayMetrics().density;
			// 15dp converted to pixels with rounding. At density 2 this is 30 px.
			int marginL = (int) (15 * scale + 0.5f);
			mBtnWidth=mBtnWidth-marginL;
			// For example, a 720 px screen with 4 columns gives 180, minus 30 gives 150, and
			// 150*5/7 = 107.
			mBtnWidth=mBtnWidth*5/7;
		}


		@Override
		public int getCount() {
			return mCount;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Button btn;
			if (convertView == null) {
				
				btn= new Button(mContext);
				// Width is scaled by 89/83 of the height. For a 107 px button this gives 114 by
				// 107.
				btn.setLayoutParams(new AbsListView.LayoutParams(mBtnWidth*89/83, mBtnWidth));
				btn.setOnClickListener(this);
				btn.setTypeface(font);
				btn.setTextColor(Color.WHITE);
				btn.setTextSize(14);
			} else {
				btn= (Button) convertView;
			}

			btn.setText(""+(position+1));//"+(position+1) convers to string and adds 1 so buttons starts with 1 not 0
			// The id is the 1-based level number. It is both part of the prefs key and the "level"
			// extra passed on click.
			btn.setId(position+1);//id for each button is its position +1, so starts with 1

			checked = mPrefs.getBoolean("level"+chapter+"-"+btn.getId(),false);
			if(checked)
				btn.setBackgroundResource(R.drawable.btn_done);
			else
				btn.setBackgroundResource(R.drawable.btn_undone);

			return btn;
		}

		@Override
		public void onClick(View v) {
			
			Intent myIntent = new Intent(LevelsActivity.this,MainActivity.class);
			// MainActivity receives both the chapter and the level, each 1-based.
			myIntent.putExtra("chapter",chapter);
			myIntent.putExtra("level",v.getId());
			startActivity(myIntent);

		}
	}
}
