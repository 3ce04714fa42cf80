/*
 * Lets touches on an inset dialog's margin count as outside touches. onTouch compares each event
 * with the content view's bounds, shifted by the insets. Touches inside pass through. Others go to
 * the dialog as a rewritten copy.
 */
package i4;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class InsetDialogOnTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int leftInset;
    public final int topInset;
    public final int windowTouchSlop;

    public InsetDialogOnTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.leftInset = rect.left;
        this.topInset = rect.top;
        this.windowTouchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View content = view.findViewById(android.R.id.content);
        // The content bounds are shifted by the offsets. Example: left 0, width 300, leftInset 16 gives
        // x from 16 to 316.
        int left = content.getLeft() + this.leftInset;
        int right = this.leftInset + content.getWidth() + content.getLeft();
        int top = content.getTop() + this.topInset;
        RectF rectF = new RectF(left, top, right, content.getHeight() + top);
        // Returning false leaves touches on the content to normal dispatch.
        if (rectF.contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }
        MotionEvent outsideEvent = MotionEvent.obtain(motionEvent);
        // From Android P on, only a lift outside becomes ACTION_OUTSIDE. Other actions keep their
        // own.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Older releases get a DOWN just past the touch slop, above and left of the origin, so the
        // dialog sees it as out of bounds.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            outsideEvent.setAction(MotionEvent.ACTION_DOWN);
            outsideEvent.setLocation(-windowTouchSlop - 1, -windowTouchSlop - 1);
        }
        view.performClick();
        return this.dialog.onTouchEvent(outsideEvent);
    }
}
