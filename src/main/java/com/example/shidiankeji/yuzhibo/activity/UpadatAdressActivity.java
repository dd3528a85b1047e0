/*
 * Edits one saved delivery address. initView reads the "id" extra, and getAdress loads that record
 * into the form and the default switch. The region field is filled through a full-screen popup:
 * each call to getDataSheng requests an area list for the current ids, shows it, and registers a
 * tap handler that fills the next label and calls getDataSheng again. The popup labels, ids,
 * adressName and adresList carry state from one step to the next. apply posts every field plus
 * isdeful to the edit endpoint and closes the screen once the server accepts.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.example.shidiankeji.yuzhibo.activity.live.bean.AdressDeaBean;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.adapter.AdressAdapter;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.bean.AddAdressBean;
import com.example.shidiankeji.yuzhibo.bean.AreaBean;
import com.example.shidiankeji.yuzhibo.bean.CityBean;

import java.util.List;

public class UpadatAdressActivity extends BaseActivity {
    /**
     * Region text built from the popup labels in getDataSheng; it is copied into tvAdress once a
     * city has been picked.
     */
    String adressName;
    /**
     * Id of the address being edited, taken from the "id" extra and sent both when loading and
     * when saving.
     */
    String addressId;
    /**
     * Popup labels; each shows "请选择" until picked, and the first one still showing it decides
     * which level the next tap fills.
     */
    TextView Text_Province;
    TextView Text_City;
    TextView Text_Area;
    /**
     * List inside the popup; it is looked up again in popView on every area response.
     */
    RecyclerView AdressList;
    private AdressAdapter adressAdapter;
    /**
     * Loop counter shared by the city and area branches of the tap handler.
     */
    int index;
    CityBean cityBean;
    /**
     * Items from the latest area response; the tap handler reads it to match the picked id.
     */
    List<AreaBean.ObjectBean> adresList;
    /**
     * Recreated on every showPopwindow call; getDataSheng reads popView, so it must run after
     * popView is inflated.
     */
    PopupWindow popWindow;
    View popView;
    /**
     * Decides which way the next tap on the default switch goes: 1 turns it on, any other value
     * turns it off. getAdress sets it from the server's isDefault.
     */
    int status;
    /**
     * Id sent to the area endpoint; reset to "" when the popup opens and set to each picked item's
     * id before the next request.
     */
    String ids = "";
    /**
     * Value sent as isDefault on save: "1" while the switch shows on, "" while it shows off.
     */
    String isdeful;

    /**
     * Region text; filled by the server record and by popup picks rather than typed.
     */
    @BindView(R.id.edit_adress)
    TextView tvAdress;
    @BindView(R.id.edit_name)
    EditText etName;
    @BindView(R.id.edit_phone)
    EditText etPhone;
    @BindView(R.id.defule)
    ImageView imagdeful;
    @BindView(R.id.fullname)
    EditText etFullAdress;

    @OnClick(R.id.tool_back)
    public void back(){
        finish();
    }

    @OnClick(R.id.defule)
    public void changedefult(){
        if(status==1){
            imagdeful.setBackground(getResources().getDrawable(R.drawable.btn_on));
            isdeful="1";
            status=0;
        }else {
            status=1;
            imagdeful.setBackground(getResources().getDrawable(R.drawable.btn_off));
            isdeful="";
        }
    }

    @OnClick(R.id.btapply)
    public void apply(){
        // All four text fields must be non-empty; isdeful is not checked, so "" is sent when the
        // switch is off.
        if(!etName.getText().toString().isEmpty()&&!etPhone.getText().toString().isEmpty()&&!tvAdress.getText().toString().isEmpty()&&!etFullAdress.getText().toString().isEmpty()){
            // The record is addressed by addressId; the other values are read from the form at the
            // moment of the tap.
            Http.http().post()
            .url("/api/address/edit.json")
            .params("id",addressId)
            .params("name",etName.getText().toString())
            .params("phone",etPhone.getText().toString())
            .params("address",tvAdress.getText().toString())
            .params("detailAddress",etFullAdress.getText().toString())
            .params("isDefault",isdeful)
            .request(new HttpCallback<AddAdressBean>() {
                @Override
                public void success(AddAdressBean bean) {
                    toast(bean.getMessage());
                    // The screen closes only on success; failure shows the message and leaves the
                    // form as it is.
                    finish();
                }

                @Override
                public void complete() {
                    super.complete();
                }

                @Override
                public void failure(String message) {
                    toast(message);
                }
            });
        }else {
            toast("请输入完整的信息");
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_upadat_adress;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The load is asynchronous, so the switch values set below hold only until the getAdress
        // response replaces them.
        if(getIntent()!=null){
            addressId=getIntent().getExtras().getString("id");
            getAdress();
        }
        imagdeful.setBackground(getResources().getDrawable(R.drawable.btn_on));
        isdeful="1";
        status=2;
    }

    /**
     * 显示收货地址的弹框
     */
    @OnClick(R.id.ll_adress_check)
    public void showDialog() {
        showPopwindow();
    }

    /**
     * 收货地址的弹框
     */
    private void showPopwindow() {
        ids = "";
        // First child of the content frame, used only as the anchor for showAtLocation.
        View rootview = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // A fresh view each time, so labels and the list from an earlier pick do not carry over
        // into this popup.
        popView = View.inflate(this, R.layout.adress_popuwindow, null);
        Text_Province = popView.findViewById(R.id.sheng_text);
        Text_City = popView.findViewById(R.id.text_city);
        Text_Area = popView.findViewById(R.id.text_area);
        TextView dissmiss = popView.findViewById(R.id.dissmiss);
        dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        //实例化popuwindow
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        popWindow = new PopupWindow(popView, width, height);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        // The first list, requested with ids "", arrives after the popup is shown.
        getDataSheng();
        // Translucent dark backdrop behind the popup.
        ColorDrawable dw = new ColorDrawable(0x30000000);
        popWindow.setBackgroundDrawable(dw);
        popWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void getDataSheng() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard left open by the form before the list appears; both focus and its
        // window token must be present.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        // Each response replaces the adapter and its tap handler, so only the latest list reacts
        // to taps.
        Http.http().post()
                .url("/api/common/area.json")
                .params("id", ids)
                .request(new HttpCallback<AreaBean>() {
                    @Override
                    public void success(AreaBean bean) {
                        adresList = bean.getObject();
                        //适配器的简单使用
                        AdressList=popView.findViewById(R.id.adress_adress);
                        adressAdapter = new AdressAdapter(mContext, adresList);
                        adressAdapter.notifyDataSetChanged();
                        AdressList.setAdapter(adressAdapter);
                        // The area label is left out while it still shows the placeholder. For
                        // example, province "A" and city "B" give "AB". Until a city is picked the
                        // field keeps the saved address.
                        if(Text_Area.getText().toString().equals("请选择")){
                            adressName=Text_Province.getText().toString()+Text_City.getText().toString();
                        }else {
                            adressName=Text_Province.getText().toString()+Text_City.getText().toString()+Text_Area.getText().toString();
                        }
                        // tvAdress changes only once a city is picked; a province alone leaves the
                        // saved address in place.
                        if(!Text_City.getText().toString().equals("请选择")){
                            tvAdress.setText(adressName);
                        }
                        // An empty list closes the popup, so tvAdress keeps the last adressName.
                        // For example, after an area tap the request with that area's id returns
                        // nothing and the popup closes.
                        if (adresList.size() == 0) {
                            popWindow.dismiss();
                        }
                        AdressList.setLayoutManager(new LinearLayoutManager(mContext));
                        adressAdapter.setLishen(new AdressAdapter.ItemONClickLishen() {
                            @Override
                            public void itemOnclick(String name, int id) {
                                // Fills the first label still showing the placeholder. For
                                // example, the first tap fills province and reloads with its id,
                                // the second fills city, and the third fills area.
                                adresList.clear();
                                if(Text_Province.getText().equals("请选择")){
                                    Text_Province.setText(name);
                                    Text_Province.setTextSize(18);
                                    Text_Province.setTextColor(getResources().getColor(R.color.black));
                                    ids = id + "";
                                    getDataSheng();
                                }else if(Text_City.getText().equals("请选择")){
                                    Text_City.setText(name);
                                    Text_City.setTextSize(18);
                                    Text_City.setTextColor(getResources().getColor(R.color.black));
                                    for (index = 0; index < adresList.size(); index++) {
                                        if (id == adresList.get(index).getId()) {
                                            adressName = adresList.get(index).getFullName();
                                        }
                                    }
                                    // Requests the next level with the picked city's id.
                                    ids = id + "";
                                    getDataSheng();
                                    if (adresList == null) {
                                        popWindow.dismiss();
                                    }
                                }else {
                                    Text_Area.setText(name);
                                    Text_Area.setTextSize(18);
                                    Text_Area.setTextColor(getResources().getColor(R.color.black));
                                    for (index = 0; index < adresList.size(); index++) {
                                        if (id == adresList.get(index).getId()) {
                                            adressName = adresList.get(index).getFullName();
                                        }
                                    }
                                    // Requests with the area's id; an empty answer reaches the
                                    // dismiss above.
                                    ids = id + "";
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
                    public void failure(String message) {
                        toast(message);
                    }
                });
    }


    /**
     * Fills the form with the saved address. The switch image, isdeful and status take the
     * server's isDefault, so saving unchanged keeps the stored value.
     */
    public void getAdress(){
        // Loads the record for addressId; failure only shows the message.
        Http.http().post()
        .url("/api/address/viewRecipient.json")
        .params("id",addressId)
        .request(new HttpCallback<AdressDeaBean>() {
            @Override
            public void success(AdressDeaBean bean) {
                // isDefault 1 leaves status 2, so the first tap in changedefult goes to its else
                // branch and turns the switch off; any other value leaves status 1, so the first
                // tap turns it on.
                status=bean.getObject().getIsDefault();
                etName.setText(bean.getObject().getName());
                etPhone.setText(bean.getObject().getPhone());
                tvAdress.setText(bean.getObject().getAddress());
                etFullAdress.setText(bean.getObject().getDetailAddress());
                if(status==1){
                    imagdeful.setBackground(getResources().getDrawable(R.drawable.btn_on));
                    isdeful="1";
                    status=2;
                }else {
                    imagdeful.setBackground(getResources().getDrawable(R.drawable.btn_off));
                    isdeful="";
                    status=1;
                }
            }

            @Override
            public void complete() {
                super.complete();
            }
            
            @Override
            public void failure(String message) {
                toast(message);
            }
        });
    }
}
