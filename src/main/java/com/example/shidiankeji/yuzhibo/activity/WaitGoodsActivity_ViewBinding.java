/*
 * Connects a WaitGoodsActivity to its views. The constructor fills the activity's eleven @BindView
 * fields and attaches debounced click listeners that call startPostage1, back, reFound and
 * startPostage. The four clicked views are kept in fields so unbind can remove their listeners and
 * drop the references. ll_type1 is both a bound field and a click target, so a single lookup
 * serves both.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

public class WaitGoodsActivity_ViewBinding implements Unbinder {
    private WaitGoodsActivity target;

    private View view2131296795;
    private View view2131297132;
    private View view2131296947;
    private View view2131296359;

    @UiThread
    public WaitGoodsActivity_ViewBinding(WaitGoodsActivity target) {
        // The decor view is the lookup root, so the activity's content view must be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WaitGoodsActivity_ViewBinding(final WaitGoodsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails if the id is missing from the layout or the view has a
        // different type. The quoted text names the field in that error.
        target.imageGoods = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'imageGoods'", ImageView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'textViewTitle'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'tvOrderNo'", TextView.class);
        target.tvUnPrice = Utils.findRequiredViewAsType(source, R.id.unprice, "field 'tvUnPrice'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.shop_price, "field 'tvPrice'", TextView.class);
        target.tvPostage = Utils.findRequiredViewAsType(source, R.id.postage, "field 'tvPostage'", TextView.class);
        target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'tvPayWay'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.creat_time, "field 'tvTime'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.sever_phone, "field 'tvPhone'", TextView.class);
        // ll_type1 is looked up once as a plain View and then cast to Button for the field. The
        // same object receives the startPostage1 listener.
        view = Utils.findRequiredView(source, R.id.ll_type1, "field 'llType1' and method 'startPostage1'");
        target.llType1 = Utils.castView(view, R.id.ll_type1, "field 'llType1'", Button.class);
        view2131296795 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startPostage1();
            }
        });
        target.llType2 = Utils.findRequiredViewAsType(source, R.id.ll_type2, "field 'llType2'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tool_back, "method 'back'");
        view2131297132 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.refound, "method 'reFound'");
        view2131296947 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reFound();
            }
        });
        view = Utils.findRequiredView(source, R.id.btpostage, "method 'startPostage'");
        view2131296359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startPostage();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WaitGoodsActivity target = this.target;
        // The first unbind sets target to null, so any later call throws instead of touching the
        // activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageGoods = null;
        target.textViewTitle = null;
        target.tvOrderNo = null;
        target.tvUnPrice = null;
        target.tvPrice = null;
        target.tvPostage = null;
        target.tvPayWay = null;
        target.tvTime = null;
        target.tvPhone = null;
        target.llType1 = null;
        target.llType2 = null;

        // Listeners are removed before the view fields are cleared, so none of the four views can
        // call into the released activity.
        view2131296795.setOnClickListener(null);
        view2131296795 = null;
        view2131297132.setOnClickListener(null);
        view2131297132 = null;
        view2131296947.setOnClickListener(null);
        view2131296947 = null;
        view2131296359.setOnClickListener(null);
        view2131296359 = null;
    }
}
