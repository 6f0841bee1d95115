package CustomViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import com.valvoto.ghiceste.melodia.R;

public class CoolProgressBar extends View{

	int barH=28;// bar stretchable height
	int capW=13;//cap drawbale width
	int backH=29;//background stetchable height
	int progress=50;//current progress
	int verticalInset=2;//corection between cap and stretchable 

	NinePatchDrawable bmpBarCap;//3 graphical elements(drawables)
	NinePatchDrawable bmpBarStretchable;
	NinePatchDrawable bmpBackgroundStretchable;
	
	Rect rectBackground, rectBar, rectCap;// 3 rectangles needed to place each graphical element
	
	int capX;// cap position changes with progress
	int mWidth, mHeight;//width and height of entire control
	
	public CoolProgressBar(Context context) {//constructor
		super(context);

		bmpBarCap = (NinePatchDrawable)context.getResources().getDrawable(R.drawable.load_cap);//loading drawables
		bmpBarStretchable = (NinePatchDrawable)context.getResources().getDrawable(R.drawable.load_bar);
		bmpBackgroundStretchable = (NinePatchDrawable)context.getResources().getDrawable(R.drawable.load_background);

	    rectBackground=new Rect();//initialising rectangles
	    rectBar=new Rect();
	    rectCap=new Rect();

	    progress=100;//initial progress, after this is setProgress()
	}

	@Override
	protected void onDraw(Canvas c)//drawing method
	{	
		//applying rectangles to drawables, then drawing them in order from bottom to top
		bmpBackgroundStretchable.setBounds(rectBackground);
		bmpBackgroundStretchable.draw(c);

	    bmpBarStretchable.setBounds(rectBar);
	    bmpBarStretchable.draw(c);
	    
	    bmpBarCap.setBounds(rectCap);
	    bmpBarCap.draw(c);
	}

	public void setProgress(int p)//recives progress as percent, sets cap pozition according to that percente, sets progres bar to stretch to cap (rectangle right)
	{
		// Progress is clamped to 8..100, so getProgress never returns less than 8 once setProgress
		// has run.
		if(p<8) p=8;//progress is clamped to 8..100
		if(p>100) p=100;

		progress=p;
		
		// Multiply before dividing so integer division loses less. For example, width 500 at 50%
		// gives 250, minus capW 13 gives capX 237; the bar ends at 237 and the cap spans 235..248.
		capX=mWidth*progress/100; 	
		
		// The cap's right edge stays inside the control. Before the first size pass mWidth is 0,
		// so capX becomes -capW; onSizeChanged later recomputes it from the stored progress.
		capX-=capW;//without this, cap would "exit screen"
		rectBar.right=capX;
		rectCap.left=capX-verticalInset;
		rectCap.right=capX+capW-verticalInset;

		invalidate();//invalidating on call
	}
	public int getProgress(){return progress;}

	@Override
	protected void onSizeChanged (int w, int h, int oldw, int oldh) // Initialising dimensions: this it called when the view finds its size
	{
		super.onSizeChanged(w, h, oldw, oldh);

		mWidth=w;
		mHeight=h;
		
		// Progress may have been set before the size was known, so the cap position is rebuilt
		// from it here.
		capX=mWidth*progress/100;
		capX-=capW;

	    rectBackground.set(0, 0, mWidth, mHeight);// rectangles dimensions are set. "rerun( like rectBar,rectCap) is needed in case of reload and progress<100
	    // The bar and cap are inset on top, bottom and left so they sit inside the background
	    // frame.
	    rectBar.set(0+verticalInset, 0+verticalInset, capX, mHeight-verticalInset);
	    rectCap.set(capX-verticalInset, 0+verticalInset, capX+capW-verticalInset, mHeight-verticalInset);

		invalidate();
	}
}
