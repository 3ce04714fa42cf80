package i4;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Forwards touches that fall outside the dialog's content to the dialog, in a form it treats as an
 * outside touch.
 */
public final class a_2 implements View.OnTouchListener {
    public final Dialog g;
    public final int h;
    public final int i;
    public final int j;

    /**
     * The rect's left and top are offsets added to the content's position when hit-testing.
     */
    public a_2(Dialog dialog, Rect rect) {
        this.g = dialog;
        this.h = rect.left;
        this.i = rect.top;
        this.j = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View content = view.findViewById(android.R.id.content);
        // The content bounds are shifted by the offsets. Example: left 0, width 300, h 16 gives x
        // from 16 to 316.
        int left = content.getLeft() + this.h;
        int width = this.h + content.getWidth() + content.getLeft();
        int top = content.getTop() + this.i;
        RectF rectF = new RectF(left, top, width, content.getHeight() + top);
        // Touches inside the content are not consumed, so normal handling continues.
        if (rectF.contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }
        // The event is copied so the original one is left unchanged.
        MotionEvent obtain = MotionEvent.obtain(motionEvent);
        // ACTION_UP (1) becomes ACTION_OUTSIDE (4).
        if (motionEvent.getAction() == 1) {
            obtain.setAction(4);
        }
        // Below API 28 the event is sent as ACTION_DOWN (0) past the slop margin. Example: slop 16
        // places it at (-17, -17), outside the window bounds.
        if (Build.VERSION.SDK_INT < 28) {
            obtain.setAction(0);
            int slop = this.j;
            obtain.setLocation(-slop - 1, -slop - 1);
        }
        view.performClick();
        return this.g.onTouchEvent(obtain);
    }
}
