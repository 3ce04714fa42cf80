/*
 * Turns a click on a text span into an accessibility action. The span's id goes into a bundle, and
 * the stored action id is performed through the node provider.
 */
package accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class SpanClickHandler extends ClickableSpan {

  public final int spanId;
  public final NodeProvider nodeProvider;
  public final int actionId;

  public SpanClickHandler(final int spanId, final NodeProvider nodeProvider, final int actionId) {
    this.spanId = spanId;
    this.nodeProvider = nodeProvider;
    this.actionId = actionId;
  }

  @Override
  public void onClick(final View widget) {
    final Bundle bundle = new Bundle();
    bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
    nodeProvider.provider.performAction(this.actionId, bundle);
  }

}
