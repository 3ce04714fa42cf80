/*
 * Reacts to touch exploration being turned on or off for an input layout whose edit text takes no
 * typed input. When exploration is on, it hides the layout's end icon from accessibility services,
 * and when it is off, it shows the icon again. Equality and hash code depend only on the delegate,
 * so two listeners that wrap equal delegates compare equal.
 */
package accessibility;

import android.text.InputType;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.internal.CheckableImageButton;

import view.ViewCompat;

import java.util.WeakHashMap;

import textinput.EndIconHolder;

import textinput.InputLayout;

public final class TouchExplorationListener implements
    AccessibilityManager.TouchExplorationStateChangeListener {

  public final IsEditTextExpectedInputType delegate;

  public TouchExplorationListener(IsEditTextExpectedInputType delegate) {
    this.delegate = delegate;
  }

  @Override
  public void onTouchExplorationStateChanged(boolean enabled) {
    // The delegate must also be an EndIconHolder, or this cast throws ClassCastException.
    InputLayout inputLayout = ((EndIconHolder) delegate).inputLayout;
    // For a non-editable field the end icon is hidden from accessibility while touch exploration is on.
    if (inputLayout.editText != null && inputLayout.editText.getInputType() == InputType.TYPE_NULL) {
      CheckableImageButton endIconView = inputLayout.endIconView;
      // Touch exploration on gives IMPORTANT_FOR_ACCESSIBILITY_NO, and off restores YES.
      int importantForAccessibility = enabled
          ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_YES;
      WeakHashMap<View, String> viewNames = ViewCompat.viewNames;
      ViewCompat.AccessibilitySupport.setImportantForAccessibility(endIconView, importantForAccessibility);
    }

  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TouchExplorationListener)) {
      return false;
    }

    return delegate.equals(((TouchExplorationListener) o).delegate);

  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }
}
