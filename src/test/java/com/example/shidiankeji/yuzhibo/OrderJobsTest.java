/*
 * Drives the buy-now screen, the pay screen for an existing order and the two pay result screens,
 * then checks the order and coupon rows held in the server's store. Each test logs in its own
 * phone number and, where it needs them, seeds addresses or orders through direct API calls made
 * with that user's token. It then launches a screen, clicks through it and waits on view text or
 * on the next started activity. The private helpers share the base class's server and token:
 * onlyOrder, addAddress and makeOrder read or write the store, laidOut forces list layout so rows
 * can be clicked, and prepayId reads the screen's WeChat request id by reflection.
 */
package com.example.shidiankeji.yuzhibo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.shidiankeji.yuzhibo.activity.CheckAdressActivity;
import com.example.shidiankeji.yuzhibo.activity.Goods_Details_Activity;
import com.example.shidiankeji.yuzhibo.activity.MakeOrderActivity;
import com.example.shidiankeji.yuzhibo.activity.MyOrderActivity;
import com.example.shidiankeji.yuzhibo.activity.OrderMakeOrderActivity;
import com.example.shidiankeji.yuzhibo.activity.PayFailedActivity;
import com.example.shidiankeji.yuzhibo.activity.PaySuccessActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: buy now, pay an existing order, and the pay result screens. */
public class OrderJobsTest extends AppTestBase {

    @Test
    public void buyNowWithAlipayEndsUnpaidOnThePayFailedScreen() {
        login("18810000001");
        // The first address is the default (isDefault 1), so the order screen opens showing it;
        // the second, kept in office, is the one picked from the list later.
        addAddress("张三", "北京市朝阳区", "建国路1号", 1);
        String office = addAddress("李四", "上海市浦东新区", "世纪大道2号", 0);
        // Goods 101 is the item whose order comes to 89.00 in the assertions at the end.
        Goods_Details_Activity detail = launch(Goods_Details_Activity.class, new Intent().putExtra("id", "101"));
        click(detail, R.id.ll_buy);
        MakeOrderActivity order = next(MakeOrderActivity.class);
        // The address arrives from the server after launch, so the test waits on its text before
        // reading the title.
        waitFor(() -> text(order, R.id.useradress).contains("建国路1号"));
        assertEquals("玫瑰精华保湿面霜 50g", text(order, R.id.goods_title));

        click(order, R.id.ll_check_adress);
        // The intent the order screen started for the picker; the same intent is used below to
        // hand the picker's result back.
        Intent pick = nextIntent();
        CheckAdressActivity addresses = launch(CheckAdressActivity.class, pick);
        // Two rows, one per address added above; row 1 is the second, non-default address.
        RecyclerView list = laidOut(addresses.findViewById(R.id.hava_goods_recycleview), 2);
        list.getChildAt(1).findViewById(R.id.slide_itemView).performClick();
        // The picker and the order screen were launched separately here, so the picker's result
        // code and data are delivered to the order screen by hand; without it the address line
        // would keep the default.
        shadowOf(order).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("收货地址:上海市浦东新区世纪大道2号", text(order, R.id.useradress));

        click(order, R.id.ll_con);
        PopupWindow coupons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(coupons.isShowing());
        // laidOut waits for ten coupon items, and a positive child count shows the rows were laid
        // out, not only held by the adapter.
        assertTrue(laidOut(coupons.getContentView().findViewById(R.id.con_item), 10).getChildCount() > 0);
        coupons.dismiss();

        click(order, R.id.ll_alipay);
        click(order, R.id.go_pay);
        // Paying is expected to end on the failure screen; the order row must still exist unpaid
        // (status 0).
        waitForStart(PayFailedActivity.class);
        JSONObject made = onlyOrder("18810000001");
        assertEquals(0, made.getIntValue("status"));
        // The addressId equals the second address's id, so the picked address, not the default,
        // went into the order.
        assertEquals(office, made.getString("addressId"));
        assertEquals("AliPay", made.getString("payChannel"));
        assertEquals("89.00", made.getString("payMoney"));
    }

    @Test
    public void buyNowWithWechatMakesTheOrderAndFindsNoWechatApp() {
        login("18810000002");
        addAddress("张三", "北京市朝阳区", "建国路1号", 1);
        // The order screen is launched directly with goods 301, without the detail page.
        MakeOrderActivity order = launch(MakeOrderActivity.class, new Intent().putExtra("id", "301"));
        waitFor(() -> text(order, R.id.useradress).contains("建国路1号"));
        assertEquals("快递 ￥10.00", text(order, R.id.tv_send_way));
        // The total shows one decimal (138.0) while the order row below stores two (138.00).
        assertEquals("实付款138.0", text(order, R.id.tv_payment));

        // No pay channel is tapped first, so the WeiXin channel recorded below is the screen's
        // default.
        click(order, R.id.go_pay);
        // A non-null prepayId means the server's answer to the pay request has reached the screen.
        waitFor(() -> prepayId(order) != null);
        JSONObject made = onlyOrder("18810000002");
        assertEquals("WeiXin", made.getString("payChannel"));
        assertEquals("138.00", made.getString("payMoney"));
        assertEquals(0, made.getIntValue("status"));
        // No activity is started and the screen stays open, the outcome this test expects when no
        // WeChat app is present.
        assertNull(nextIntent());
        assertFalse(order.isFinishing());
    }

    @Test
    public void buyNowWithoutAnAddressAsksForOneAndMakesNoOrder() {
        login("18810000003");
        MakeOrderActivity order = launch(MakeOrderActivity.class, new Intent().putExtra("id", "101"));
        // With no address to wait on, the loaded goods title marks the screen as ready.
        waitFor(() -> text(order, R.id.goods_title).length() > 0);
        assertEquals("去添加地址", text(order, R.id.useradress));
        click(order, R.id.go_pay);
        waitForToast("请选择收货地址");
        // The user's order table is empty, so the refused pay made no order.
        assertTrue(server.store().rows("orders", server.store().user("18810000003")).isEmpty());
    }

    @Test
    public void payAnExistingOrderWithACouponThatTheServerPricesIn() {
        login("18810000004");
        String address = addAddress("张三", "北京市朝阳区", "建国路1号", 1);
        // The order is made on the server with AliPay and left unpaid, so the pay screen has an
        // existing id to open.
        String id = makeOrder("101", address);
        OrderMakeOrderActivity pay = launch(OrderMakeOrderActivity.class, new Intent().putExtra("id", id));
        // The total comes from the server, so the test waits for the exact 89.00 text.
        waitFor(() -> text(pay, R.id.tv_payment).equals("实付款 ￥89.00"));
        assertEquals("收货地址:北京市朝阳区建国路1号", text(pay, R.id.useradress));

        click(pay, R.id.yhq);
        Dialog sheet = latestDialog();
        // Exactly one coupon is offered for this order.
        RecyclerView coupons = laidOut(sheet.findViewById(R.id.rv_make_order_coupon_list), 1);
        assertEquals("满50减5", ((TextView) coupons.getChildAt(0).findViewById(R.id.preferential)).getText().toString());
        coupons.getChildAt(0).findViewById(R.id.btapply).performClick();
        assertFalse(sheet.isShowing());
        // Applying closes the sheet and takes 5 off: 89.00 − 5 shows as 84.0 with one decimal, and
        // the discount line reads -5.
        assertEquals("实付款 ￥84.0", text(pay, R.id.tv_payment));
        assertEquals("-5", text(pay, R.id.delet_money));

        click(pay, R.id.ll_alipay);
        click(pay, R.id.go_pay);
        waitForStart(PayFailedActivity.class);
        JSONObject order = onlyOrder("18810000004");
        // The server priced the coupon in: payMoney is 84.00, two decimals, and the order's
        // discountId points at the coupon row.
        assertEquals("84.00", order.getString("payMoney"));
        assertEquals(0, order.getIntValue("status"));
        JSONObject coupon = server.store().table("coupons").stream()
                .filter(c -> c.getString("id").equals(order.getString("discountId"))).findFirst().get();
        assertEquals("5", coupon.getString("amountDiscount"));
        // The applied coupon's row reaches status 1 after the pay request.
        assertEquals(1, coupon.getIntValue("status"));
    }

    @Test
    public void aCouponWhoseThresholdEqualsThePriceIsTaken() {
        login("18810000008");
        String id = makeOrder("101", addAddress("张三", "北京市朝阳区", "建国路1号", 1));
        // The toPay call comes before the coupon rows are read, so the edit below works on the
        // rows left after it.
        call("api/order/toPay.json?orderId=" + id, token());
        server.store().rows("coupons", server.store().userByToken(token())).stream()
                .filter(c -> c.getString("limitDiscount").equals("50")).forEach(c -> c.put("limitDiscount", "89.00"));
        OrderMakeOrderActivity pay = launch(OrderMakeOrderActivity.class, new Intent().putExtra("id", id));
        waitFor(() -> text(pay, R.id.tv_payment).equals("实付款 ￥89.00"));
        click(pay, R.id.yhq);
        RecyclerView coupons = laidOut(latestDialog().findViewById(R.id.rv_make_order_coupon_list), 1);
        coupons.getChildAt(0).findViewById(R.id.btapply).performClick();
        // The same 84.0 as with a threshold of 50: a threshold equal to the price 89.00 still lets
        // the 5 off apply.
        assertEquals("实付款 ￥84.0", text(pay, R.id.tv_payment));
    }

    @Test
    public void payAnOrderNoCouponReachesSaysSoAndWechatLeavesItUnpaid() {
        login("18810000005");
        // Goods 401 gives a total of 37.90, which the test expects no coupon to reach.
        String id = makeOrder("401", addAddress("张三", "北京市朝阳区", "建国路1号", 1));
        OrderMakeOrderActivity pay = launch(OrderMakeOrderActivity.class, new Intent().putExtra("id", id));
        waitFor(() -> text(pay, R.id.tv_payment).equals("实付款 ￥37.90"));
        click(pay, R.id.yhq);
        waitForToast("没有可用优惠券");

        // No channel is tapped, so WeChat is used; the order stays at status 0 and no screen
        // starts.
        click(pay, R.id.go_pay);
        waitFor(() -> prepayId(pay) != null);
        assertEquals("WeiXin", onlyOrder("18810000005").getString("payChannel"));
        assertEquals(0, onlyOrder("18810000005").getIntValue("status"));
        assertNull(nextIntent());
    }

    @Test
    public void payFailedRetryGoesBackToTheOrderAndBackToShoppingClosesIt() {
        login("18810000006");
        MakeOrderActivity order = launch(MakeOrderActivity.class, new Intent().putExtra("id", "101"));
        // The failure screen is launched over a live order screen, so the test can see which
        // screens each button closes.
        PayFailedActivity failed = launch(PayFailedActivity.class);
        assertTrue(texts(failed.getWindow().getDecorView()).contains("支付失败"));
        click(failed, R.id.btn_repay);
        assertTrue(failed.isFinishing());
        // Retry closes only the failure screen and leaves the order screen open.
        assertFalse(order.isFinishing());

        PayFailedActivity again = launch(PayFailedActivity.class);
        click(again, R.id.btn_return_shop);
        assertTrue(again.isFinishing());
        // Back-to-shopping closes the order screen as well.
        assertTrue(order.isFinishing());
    }

    @Test
    public void paySuccessGoesToTheOrderListOrBackToShopping() {
        login("18810000007");
        // The order screen only has to exist under the success screen; its order is never loaded
        // by the assertions.
        OrderMakeOrderActivity order = launch(OrderMakeOrderActivity.class, new Intent().putExtra("id", "0"));
        PaySuccessActivity success = launch(PaySuccessActivity.class);
        click(success, R.id.btn_look_order);
        assertTrue(success.isFinishing());
        assertTrue(order.isFinishing());
        // Looking at orders closes both screens and starts the order list.
        next(MyOrderActivity.class);

        OrderMakeOrderActivity other = launch(OrderMakeOrderActivity.class, new Intent().putExtra("id", "0"));
        PaySuccessActivity again = launch(PaySuccessActivity.class);
        click(again, R.id.btn_return_shop);
        assertTrue(again.isFinishing());
        assertTrue(other.isFinishing());
        // Back-to-shopping closes both and starts nothing.
        assertNull(nextIntent());
    }

    private static String text(Activity activity, int id) {
        // Casts to TextView, so an id naming any other view type fails with ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the list holds this many rows, and lays them out. */
    private static RecyclerView laidOut(RecyclerView list, int rows) {
        // The count must equal rows exactly; a list holding more or fewer items keeps the wait
        // going.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        // The test has no real window to lay the list out, so it is measured and laid out by hand
        // at 1080 by 4000; the tall height lets every row of these short lists become a child,
        // which getChildAt needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Waits until the app starts an activity, and checks it is of this class. */
    private static Intent waitForStart(Class<? extends Activity> type) {
        // A one-element array, because the lambda cannot assign a captured local variable.
        Intent[] started = {null};
        // Each poll takes the next started intent off the queue, so any other intent started first
        // is consumed and then fails the class check.
        waitFor(() -> (started[0] = nextIntent()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** The WeChat pay request's id the screen took from the server's answer (null until it came). */
    private static String prepayId(Activity screen) {
        try {
            // getDeclaredField searches only the screen's own class, so the field has to be
            // declared on that class itself, not on a superclass.
            java.lang.reflect.Field f = screen.getClass().getDeclaredField("prepayid");
            f.setAccessible(true);
            return (String) f.get(screen);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field turns into a test failure, not a checked exception.
            throw new AssertionError(e);
        }
    }

    private JSONObject onlyOrder(String phone) {
        List<JSONObject> orders = server.store().rows("orders", server.store().user(phone));
        // Exactly one order is required: no order and a duplicate order both fail here.
        assertEquals(1, orders.size());
        return orders.get(0);
    }

    /** Adds an address for the logged-in user on the server, as the address screen would; answers its id. */
    private String addAddress(String name, String region, String detail, int isDefault) {
        // Name and address parts are URL-encoded because they hold Chinese characters; the phone
        // is fixed digits.
        return call("api/address/add.json?name=" + enc(name) + "&phone=13512345678&address=" + enc(region)
                + "&detailAddress=" + enc(detail) + "&isDefault=" + isDefault, token()).getJSONObject("object").getString("id");
    }

    /** An unpaid order of the logged-in user, made on the server as buy-now makes it; answers its id. */
    private String makeOrder(String goodsId, String addressId) {
        // The channel is always AliPay; the answer is ignored and the id is read from the store,
        // taking the user's last row as the newest order.
        call("api/order/order.json?commodityId=" + goodsId + "&addressId=" + addressId + "&payWay=AliPay", token());
        List<JSONObject> orders = server.store().rows("orders", server.store().userByToken(token()));
        return orders.get(orders.size() - 1).getString("id");
    }

    private static String enc(String s) {
        try {
            // UTF-8 is always supported, so the catch exists only for the checked exception.
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
