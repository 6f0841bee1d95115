/*
 * Shows one row per chapter in a single-column grid, each row giving the chapter title, a "score /
 * songs" count and a progress bar, and opens the levels screen for a chapter when its row is
 * tapped. The adapter reads each chapter's score from the "prefs" shared preferences and its song
 * count from the database every time a row is bound. Rows are refreshed on every resume, so
 * progress made on other screens shows up when the user comes back.
 */
package com.valvoto.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvoto.Constants.MyConstants;
import com.valvoto.database.DatabaseHandler;
import com.valvoto.ghiceste.melodia.R;

import java.util.ArrayList;

public class ChaptersActivity extends Activity{

	private int mNumColumns;
	private int mNumElements;
	DatabaseHandler dbHandler;
	Button btnBack;// back button
	ArrayList<Button> btnList = new ArrayList<Button>();
	GridView gridview;
	Typeface font;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.chapters_layout);
		
		font = Typeface.createFromAsset(getAssets(), "Cooper Black.ttf");//font for tv

		TextView tvChapter=(TextView) findViewById(R.id.tvChapters);//tv header for activity
		tvChapter.setTypeface(font);
		tvChapter.setTextColor(Color.WHITE);
		tvChapter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		
		Display display = getWindowManager().getDefaultDisplay();//display object needed to set dimensionson dpi layout
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		
		mNumColumns=1;//nr of columns
		
		// The row count equals the number of categories stored in the database.
		dbHandler=DatabaseHandler.getInstance(this);//database object to get the number of categories
		mNumElements=dbHandler.getCategoriesNumber();

		gridview = (GridView) findViewById(R.id.gridview);//grid of chapter buttons
		// Each row gets the full screen width divided by the column count, so with one column it
		// is simply widthPixels.
		gridview.setAdapter(new ButtonAdapter(this,mNumElements, outMetrics.widthPixels/mNumColumns));//adapter for buttons, sending context, count and width
		
		gridview.setNumColumns(mNumColumns);
	}
	
	public void initialiseBtnApearence()
	{
			 // Forces the grid to rebind its visible rows through getView, which rereads scores
			 // from preferences and the database.
			 gridview.invalidateViews();
	}
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("Ghicitori", "resume!!!");
		initialiseBtnApearence();//chapters must "change apearence" if the same chapterLayout is open after exiting
	}
	
	public class ButtonAdapter extends BaseAdapter implements OnClickListener {

		private Context mContext;
		private int mCount;
		private int mBtnWidth;
		private int mBtnHeight;
		SharedPreferences mPrefs;
		/**
		 * Maps grid position to chapter number, so rows appear in this order rather than 1..10;
		 * the chapter number is one-based.
		 */
		int[] buttonsOrder = new int[] {6,7,8,3,2,1,9,10,4,5};
		boolean checked;
		int chapterScore;
		
		public ButtonAdapter(Context context, int count,int btnWidth) {
			mContext = context;
			mCount = count;
			mBtnWidth=btnWidth;
			
			mPrefs=ChaptersActivity.this.getSharedPreferences("prefs",MODE_PRIVATE);
			
			// Subtracts 15dp (rounded) from the width and makes the height a quarter of it.
			// Example at 1080px wide and density 3: margin (int)(45.5)=45, width 1035, height 258.
			float scale = getResources().getDisplayMetrics().density;
			int marginL = (int) (15 * scale + 0.5f);
			mBtnWidth=mBtnWidth-marginL;
			mBtnHeight=mBtnWidth/4;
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
			 RelativeLayout rl ;
			 TextView tvTitle;
			 ProgressBar pbProgress;
		
			if (convertView == null) {
				
				rl= new RelativeLayout(mContext);
				// Row height is the button height divided by 1.2, e.g. 258 gives 215px.
				rl.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, (int)(mBtnHeight/1.2f)));

				  tvTitle=new TextView(mContext);
				  tvTitle.setTypeface(font);
				  tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				  tvTitle.setTextColor(Color.WHITE);
					
				  RelativeLayout.LayoutParams tvParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				  tvParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
				  tvTitle.setLayoutParams(tvParam);
				  rl.addView(tvTitle);

				  pbProgress=new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
				  pbProgress.setIndeterminate(false);
					pbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.custom_progress_bar_horizontal));

				  // The bar is a seventh of the button height tall (258 gives 36px), inset by half
				  // the height on both sides and by height/3.5 from the top.
				  RelativeLayout.LayoutParams progressParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, mBtnHeight/7);
				  progressParam.setMargins(mBtnHeight/2, (int)(mBtnHeight/3.5), mBtnHeight/2, 0);
				  progressParam.addRule(RelativeLayout.ALIGN_BOTTOM);
				  progressParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
				  pbProgress.setLayoutParams(progressParam);
				  rl.addView(pbProgress);

				rl.setOnClickListener(this);
			} else {
				// Recycled rows are read back by child index, which relies on the title being
				// added first and the progress bar second.
				rl= (RelativeLayout) convertView;
				tvTitle=(TextView)rl.getChildAt(0);
				pbProgress=(ProgressBar)rl.getChildAt(1);
			}

			rl.setBackgroundResource(R.drawable.general_btn);// set normal apearance of the button

			rl.setId(buttonsOrder[position]);// id and tag hold the chapter number
			rl.setTag(buttonsOrder[position]);
			
			chapterScore =  mPrefs.getInt("chapter"+buttonsOrder[position],0);
			// Database chapter indexes and the categorii array are zero-based, hence the minus
			// one.
			int songsInChapter = dbHandler.getChapterSongsNumber(buttonsOrder[position]-1);
			tvTitle.setText(MyConstants.categorii[buttonsOrder[position]-1]+"     "+chapterScore+" / "+songsInChapter);
			// Converts the score to a percentage: 3 of 12 songs gives 0.25, so 25.
			pbProgress.setProgress((int)(100*(1.0*chapterScore/songsInChapter)));

			return rl;
		}

		@Override
		public void onClick(View v) {
			
			Intent myIntent = new Intent(ChaptersActivity.this,LevelsActivity.class);
			// The tag holds the chapter number set in getView; its text is parsed back to an int
			// and passed as the "chapter" extra.
			myIntent.putExtra("chapter",Integer.parseInt(v.getTag().toString()));
			startActivity(myIntent);

		}
	}
}
