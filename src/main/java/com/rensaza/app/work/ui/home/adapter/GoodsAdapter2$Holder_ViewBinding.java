/*
 * Fills the three view fields of a GoodsAdapter2.Holder from its item view, called through
 * ButterKnife.bind in the Holder constructor. unbind nulls the fields and throws on a second call.
 */
package com.rensaza.app.work.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensaza.app.R;

public class GoodsAdapter2$Holder_ViewBinding implements Unbinder {
  private GoodsAdapter2.Holder target;

  @UiThread
  public GoodsAdapter2$Holder_ViewBinding(GoodsAdapter2.Holder target, View source) {
    this.target = target;

    // Each lookup throws if item_home_goods2 lacks the ID or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAdapter2.Holder target = this.target;
    // Clearing target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPrice = null;
    target.ivCover = null;
  }
}
