/*
 * Computes where, and with which grow animation, a popup appears next to an anchor, then shows it.
 * The horizontal side follows which half of the screen the anchor's x lies in, and the vertical
 * direction follows whether there is more room above or below. The no-argument override removes
 * every child of the root view group before calling the superclass version.
 */
package name.mivitec.android.ui.quickaction;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import org.example.qberticus.quickactions.R;

public class QuickActionPopup extends org.example.qberticus.quickactions.a {

	public QuickActionPopup(View anchor, View content) {
		super(anchor);	
		a(content);
		b.setFocusable(true);
	}
	
	@SuppressWarnings("deprecation")
	private a_2 computePosition(Point anchorPos, Point anchorSize) {
		a_2 pos = new a_2();
		
		Point screenSize = e();
		Point contentSize = d();
		int[] anchorLocation = new int[2]; 
		a.getLocationOnScreen(anchorLocation);
		
		// y
		int coveredSpace = anchorPos.y;
		int bottomSpace = screenSize.y - anchorPos.y - anchorSize.y;
		pos.a = new Point();
		// left or right side?
		pos.a.x = anchorPos.x <= screenSize.x/2 ? anchorPos.x : anchorPos.x-contentSize.x;
		
		// Grows upward when the room above, offset by anchorLocation[1], exceeds the room below.
		if ((anchorLocation[1]+coveredSpace)>(bottomSpace-anchorLocation[1])) {
			// grow to top
			if (anchorPos.x <= screenSize.x/2) pos.b = R.style.Animations_GrowFromBottomLeftToTopRight;
			else pos.b = R.style.Animations_GrowFromBottomRightToTopLeft;	
			// When growing upward, the content height is taken off the space above; when growing
			// downward, the popup starts at the anchor's bottom edge.
			pos.a.y = -a.getHeight() + coveredSpace-contentSize.y;
			
		} else {
			// grow to bottom
			if (anchorPos.x <= screenSize.x/2) pos.b = R.style.Animations_GrowFromTopLeftToBottomRight;
			else pos.b = R.style.Animations_GrowFromTopRightToBottomLeft;
			pos.a.y = -a.getHeight() + anchorPos.y+anchorSize.y;
		}
		
		return pos;
	}

	public void show(Point anchorPos, Point anchorSize) {
		a_2 pos = computePosition(anchorPos, anchorSize);
		a(pos);	
	}
	
	@Override
    public void a() {
		// we should remove old contents?
		ViewGroup root = (ViewGroup) this.c; 
		// Children are removed from last to first, so each removal leaves the indices still to
		// visit unchanged.
		for (int i=root.getChildCount() - 1; i>=0; i--) {
			root.removeViewAt(i);
		}
		super.a();
	}
	
}
