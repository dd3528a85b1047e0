/*
 * Collects a new shipping address from a form and posts it to /api/address/add.json. The region is
 * chosen in a full-screen popup that steps from province to city to area. Each pick writes a
 * label, stores the picked id in ids and calls getDataSheng again, which asks the server for the
 * entries under that id and rebuilds the list. The three popup labels also act as state: whichever
 * one still reads 请选择 decides which level the next tap fills. showPopwindow must run before
 * getDataSheng, because the reply handler reads popView, popWindow and the labels it sets up.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.adapter.AdressAdapter;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.bean.AddAdressBean;
import com.example.shidiankeji.yuzhibo.bean.AreaBean;
import com.example.shidiankeji.yuzhibo.bean.CityBean;

import java.util.List;

public class AddAdressActivity extends BaseActivity implements AdressAdapter.ItemONClickLishen {

    @BindView(R.id.edit_adress)
    TextView tvAdress;
    @BindView(R.id.edit_name)
    EditText etName;
    @BindView(R.id.edit_phone)
    EditText etPhone;
    @BindView(R.id.fullname)
    EditText etFullAdress;
    @BindView(R.id.defule)
    ImageView imagdeful;
    //定义省
    TextView Text_Province;
    //定义市
    TextView Text_City;
    //定义区
    TextView Text_Area;
    //数据集合
    List<AreaBean.ObjectBean> adresList;
    //定义一个普通的Recycleview
    RecyclerView AdressList;
    //定义一个Adapter
    private AdressAdapter adressAdapter;
    //定义一个popuwindow
    PopupWindow popWindow;
    //定义一个popuwindw 的布局
    View popView;
    //定义一个临时变量类
    CityBean cityBean;
    //定义默认地址状态编号
    int status = 1;
    //获取某省的Id
    String ids = "";
    //获取地址名称这个由于要不停的叠加字符串
    String adressName;
    //是否是默认地址
    String isdeful = "";


    @OnClick(R.id.tool_back)
    public void back() {
        this.finish();
    }


    @OnClick(R.id.defule)
    public void changedefult() {
        // Each tap flips the toggle. It starts on (see initView), so the first tap turns it off
        // and clears isdeful.
        if (status == 1) {
            imagdeful.setBackground(getResources().getDrawable(R.drawable.btn_on));
            isdeful = "1";
            status = 2;
        } else {
            status = 1;
            imagdeful.setBackground(getResources().getDrawable(R.drawable.btn_off));
            isdeful = "";
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_adress;
    }

    @OnClick(R.id.btapply)
    public void apply() {
        Log.i("s", isdeful);
        // All four fields must be non-empty. tvAdress is only filled by the region popup, so the
        // form cannot be sent until a city has been picked. isDefault is sent as "1" or as an
        // empty string.
        if (!etName.getText().toString().isEmpty() && !etPhone.getText().toString().isEmpty() && !tvAdress.getText().toString().isEmpty() && !etFullAdress.getText().toString().isEmpty()) {
            Http.http().post().url("/api/address/add.json")
                    .params("name", etName.getText().toString())
                    .params("phone", etPhone.getText().toString())
                    .params("address", tvAdress.getText().toString())
                    .params("detailAddress", etFullAdress.getText().toString())
                    .params("isDefault", isdeful)
                    .request(new HttpCallback<AddAdressBean>() {
                        @Override
                        public void success(AddAdressBean bean) {
                            // The server's message is shown and the screen closes. On failure the
                            // form stays open with its input kept.
                            toast(bean.getMessage());
                            finish();
                        }

                        @Override
                        public void complete() {
                            super.complete();
                        }

                        @Override
                        public void failure(String s) {
                            toast(s);
                        }
                    });
        } else {
            toast("请输入完整的信息");
        }
    }


    @OnClick(R.id.ll_adress_check)
    public void showDialog() {
        showPopwindow();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The page opens with the default toggle on, matching status 2 and isdeful "1".
        imagdeful.setBackground(getResources().getDrawable(R.drawable.btn_on));
        isdeful = "1";
        status = 2;

    }


    /**
     * Shared loop counter for the id searches in the item-click handler.
     */
    int i;

    //显示弹窗的样式
    private void showPopwindow() {
        // Cleared so the first request of each popup goes out with an empty id, not the id left
        // over from an earlier popup.
        ids = "";
        // The first child of the content frame serves as the anchor view for showAtLocation.
        View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        // A fresh layout is inflated on every open, so the three labels go back to their layout
        // text and the province-city-area walk starts over.
        popView = View.inflate(this, R.layout.adress_popuwindow, null);
        Text_Province = popView.findViewById(R.id.sheng_text);
        Text_City = popView.findViewById(R.id.text_city);
        Text_Area = popView.findViewById(R.id.text_area);
        popView.findViewById(R.id.dissmiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // The popup is sized to the full display, so it covers the form. Taps only reach it, and
        // it closes through its own dismiss view.
        popWindow = new PopupWindow(popView, width, height);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        getDataSheng();
        ColorDrawable dw = new ColorDrawable(0x30000000);
        popWindow.setBackgroundDrawable(dw);
        popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //获取数据
    private void getDataSheng() {
        // Hides the soft keyboard left open by the form's EditTexts before the popup appears. The
        // same call on later levels does nothing when no view has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        Http.http().post().url("/api/common/area.json")
                .params("id", ids)
                .request(new HttpCallback<AreaBean>() {
                    @Override
                    public void success(AreaBean bean) {
                        // Each reply replaces both the list and the adapter, and a new click
                        // listener is set on the new adapter below.
                        adresList = bean.getObject();
                        AdressList = popView.findViewById(R.id.adress_adress);
                        adressAdapter = new AdressAdapter(mContext, adresList);
                        adressAdapter.notifyDataSetChanged();
                        AdressList.setAdapter(adressAdapter);
                        // While the area label still reads 请选择, the address is province plus city
                        // only. For example, labels A, B and 请选择 give AB. Once a city is picked,
                        // every reply rewrites tvAdress, so the field keeps the picks made so far
                        // even if the popup closes partway; before that it keeps what it held.
                        if (Text_Area.getText().toString().equals("请选择")){
                            adressName= Text_Province.getText().toString()+Text_City.getText().toString();
                        }else {
                            adressName= Text_Province.getText().toString()+Text_City.getText().toString()+Text_Area.getText().toString();
                        }
                        if (!Text_City.getText().toString().equals("请选择")) {
                            tvAdress.setText(adressName);
                        }
                        // An empty reply means there is no deeper level, so the popup closes. By
                        // then tvAdress already holds the picks from the lines above.
                        if (adresList.size() == 0) {
                            popWindow.dismiss();
                        }
                        AdressList.setLayoutManager(new LinearLayoutManager(mContext));
                        // This listener belongs to the adapter built for this reply. Every tap
                        // leads to another request, and that reply installs the next listener.
                        adressAdapter.setLishen(new AdressAdapter.ItemONClickLishen() {
                            @Override
                            public void itemOnclick(String name, int ids) {
                                adresList.clear();
                                //尚未选择省的时候
                                if (Text_Province.getText().equals("请选择")) {
                                    Text_Province.setText(name);
                                    Text_Province.setTextSize(18);
                                    Text_Province.setTextColor(getResources().getColor(R.color.black));
                                    AddAdressActivity.this.ids = "" + ids;
                                    getDataSheng();
                                } else if (Text_City.getText().equals("请选择")) {
                                    Text_City.setText(name);
                                    Text_City.setTextSize(18);
                                    Text_City.setTextColor(getResources().getColor(R.color.black));
                                    for (i = 0; i < adresList.size(); i++) {
                                        if (ids == adresList.get(i).getId()) {
                                            adressName = adresList.get(i).getFullName();
                                        }
                                    }
                                    AddAdressActivity.this.ids = "" + ids;
                                    getDataSheng();
                                    if (adresList == null) {
                                        popWindow.dismiss();
                                    }
                                } else {
                                    // A tap at area level fills the last label and still requests
                                    // with the area's id. The reply rewrites tvAdress with all
                                    // three names and closes the popup if that reply is empty.
                                    Text_Area.setText(name);
                                    Text_Area.setTextSize(18);
                                    Text_Area.setTextColor(getResources().getColor(R.color.black));

                                    for (i = 0; i < adresList.size(); i++) {
                                        if (ids == adresList.get(i).getId()) {
                                            adressName = adresList.get(i).getFullName();
                                        }
                                    }
                                    AddAdressActivity.this.ids = "" + ids;
                                    getDataSheng();
                                }
                            }
                        });
                    }

                    @Override
                    public void complete() {
                        super.complete();
                    }

                    @Override
                    public void failure(String s) {
                        toast(s);
                    }
                });

    }

    @Override
    public void itemOnclick(String name, int id) {
        // Picks a setter by the same rule as the popup listener: the first label still reading 请选择
        // is the one to fill.
        if (Text_Province.getText().equals("请选择")) {
            setProvince();
        } else if (Text_City.getText().equals("请选择")) {
            setCity();
        } else {
            setArea();
        }
    }

    /**
     * Writes cityBean's name into the province label, then swaps cityBean for a fixed city name,
     * which setCity writes next.
     */
    public void setProvince() {
        Text_Province.setText(cityBean.getName());
        adresList.clear();
        cityBean = new CityBean("昆明市");
        for (int i = 0; i < 10; i++) {
        }
        adressAdapter.notifyDataSetChanged();
        AdressList.setAdapter(adressAdapter);
        AdressList.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * Writes the current cityBean name into the city label, then swaps in a fixed area name for
     * setArea.
     */
    public void setCity() {
        Text_City.setText(cityBean.getName());
        adresList.clear();
        cityBean = new CityBean("呈贡区");
        for (int i = 0; i < 10; i++) {
        }
        adressAdapter.notifyDataSetChanged();
        AdressList.setAdapter(adressAdapter);
        AdressList.setLayoutManager(new LinearLayoutManager(mContext));
    }

    public void setArea() {
        Text_Area.setText(cityBean.getName());
    }
}
