/*
 * A confirm dialog with three linked wheels (province, city, district) for picking an area from a
 * province/city/district tree. The builder carries the data, a starting location id and a result
 * listener; setBuilder copies them into the dialog and hooks the right-hand button to report the
 * choice. createContentView must run before refreshStyle, because refreshStyle uses the wheels
 * found there to load names and preselect the starting location. The three index fields are shared
 * state: wheel listeners update them, and on confirm they are turned into a district id and a text
 * label.
 */
package com.sankuai.erp.bind.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.bean.AddressPosition;
import com.sankuai.erp.bind.bean.CityVO;
import com.sankuai.erp.bind.bean.DistrictVO;
import com.sankuai.erp.bind.bean.ProvinceVO;
import com.sankuai.erp.bind.location.AddressUtils;
import com.sankuai.erp.bind.widget.wheel.BindWheelRecyclerView;
import com.sankuai.erp.widget.dialog.DialogBuilder;
import com.sankuai.erp.widget.dialog.NormalDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

import java.util.ArrayList;
import java.util.List;

public class AreaSelectDialog extends NormalDialog {

    private List<ProvinceVO> provinces;
    private OnAreaSelectListener listener;
    /**
     * Id of the area to preselect, resolved into the three indices by locatePosition.
     */
    private int locationId;
    /**
     * Index into provinces; cityIndex and districtIndex are positions inside the selected province
     * and city lists.
     */
    private int provinceIndex;
    private int cityIndex;
    private int districtIndex;
    private BindWheelRecyclerView provinceWheel;
    private BindWheelRecyclerView cityWheel;
    private BindWheelRecyclerView districtWheel;

    public interface OnAreaSelectListener {

        /**
         * districtId is 0 when the selection does not reach a district; areaDes is the three shown
         * names joined by " / ".
         */
        void onAreaSelected(AreaSelectDialog dialog, int districtId,
            String areaDes);
    }

    @Override
    public Object build(DialogBuilder builder) {
        // Reuses setBuilder, so a dialog built this way gets the same data and confirm handling as
        // one made through AreaSelectDialogBuilder.build.
        return setBuilder(builder);
    }

    protected AreaSelectDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createContentView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container) {
        View contentView = inflater.inflate(R.layout.bind_area_select_layout, container, false);
        // The wheels must be looked up here, before refreshStyle fills them.
        bindViews(contentView);
        return contentView;
    }

    private void bindViews(@NonNull final View view) {
        provinceWheel = view.findViewById(R.id.rcv_province);
        cityWheel = view.findViewById(R.id.rcv_city);
        districtWheel = view.findViewById(R.id.rcv_district);
    }

    @Override
    public void refreshStyle() {
        super.refreshStyle();
        // Loads data and preselects the location before the listeners below are set.
        initWheels();
        // 设置联动监听
        provinceWheel.setOnSelectListener(new BindWheelRecyclerView.OnSelectListener() {

            @Override
            public void onSelect(final int index, final String selectValue) {
                provinceIndex = index;
                // A new province resets city and district to its first entries, so the old indices
                // never point into another province's lists.
                cityIndex = 0;
                districtIndex = 0;

                cityWheel.setData(getCityNames(provinceIndex));
                districtWheel.setData(getDistrictNames(provinceIndex, cityIndex));
            }
        });
        cityWheel.setOnSelectListener(new BindWheelRecyclerView.OnSelectListener() {

            @Override
            public void onSelect(final int index, final String selectValue) {
                cityIndex = index;
                // Only the district wheel depends on the city, so the province wheel is left
                // untouched.
                districtIndex = 0;

                districtWheel.setData(getDistrictNames(provinceIndex, cityIndex));
            }
        });
        districtWheel.setOnSelectListener(new BindWheelRecyclerView.OnSelectListener() {

            @Override
            public void onSelect(final int index, final String selectValue) {
                districtIndex = index;

            }
        });
    }

    /**
     * Walks province, city, district by index and returns 0 as soon as an index falls outside its
     * list; for example, a province with an empty city list gives cityIndex 0 >= 0, so the result
     * is 0.
     */
    private int getSelectedDistrictId() {
        if (provinceIndex >= provinces.size()) {
            return 0;
        }
        ProvinceVO province = provinces.get(provinceIndex);
        List<CityVO> cities = province.getCities();
        if (cityIndex >= cities.size()) {
            return 0;
        }
        CityVO city = cities.get(cityIndex);
        List<DistrictVO> districts = city.getDistricts();
        if (districtIndex >= districts.size()) {
            return 0;
        }
        DistrictVO district = districts.get(districtIndex);
        return district.getDistrict().getId();
    }

    private String getSelectedArea() {
        // Built from the names the wheels show, not from the index fields.
        return provinceWheel.getSelectValue() + " / " + cityWheel.getSelectValue() + " / " + districtWheel
            .getSelectValue();
    }

    private List<String> getProvinceNames() {
        List<String> nameList = new ArrayList<>();
        for (ProvinceVO provinceVO : provinces) {
            nameList.add(provinceVO.getProvince().getChineseName());
        }
        return nameList;
    }

    private List<String> getCityNames(final int provinceIndex) {
        List<String> nameList = new ArrayList<>();
        for (CityVO cityVO : provinces.get(provinceIndex).getCities()) {
            nameList.add(cityVO.getCity().getChineseName());
        }
        return nameList;
    }

    private List<String> getDistrictNames(final int provinceIndex, final int cityIndex) {
        List<String> nameList = new ArrayList<>();
        final List<CityVO> cityVos = provinces.get(provinceIndex).getCities();
        // With no city list or an index past its end this returns an empty list, which clears the
        // district wheel.
        if (cityVos != null && cityIndex < cityVos.size()) {
            for (DistrictVO districtVO : cityVos.get(cityIndex).getDistricts()) {
                nameList.add(districtVO.getDistrict().getChineseName());
            }
        }
        return nameList;
    }

    private void locatePosition() {
        // Turns the location id into positions inside provinces; the wheels are then opened on
        // these positions.
        AddressPosition position = AddressUtils.findAddressPosition(locationId, provinces);
        provinceIndex = position.getProvincePosition();
        cityIndex = position.getCityPosition();
        districtIndex = position.getDistrictPosition();
    }

    private void initWheels() {
        // Indices must be set first, since the city and district name lists below depend on them.
        locatePosition();
        List<String> provinceNames = getProvinceNames();
        List<String> cityNames = getCityNames(provinceIndex);
        List<String> districtNames = getDistrictNames(provinceIndex, cityIndex);
        provinceWheel.setData(provinceNames, provinceIndex);
        cityWheel.setData(cityNames, cityIndex);
        districtWheel.setData(districtNames, districtIndex);
    }

    /* Builder ====================================================================================== */

    public static AreaSelectDialogBuilder builder() {
        // Start a chain such as
        // builder().provinces(list).locationId(id).listener(l).build(context).
        return new AreaSelectDialogBuilder();
    }

    public static class AreaSelectDialogBuilder extends DialogBuilder {

        private int locationId;
        private List<ProvinceVO> provinces;
        private OnAreaSelectListener listener;

        @Override
        public Object create(final Context context) {
            return build(context);
        }

        public AreaSelectDialogBuilder locationId(int locationId) {
            this.locationId = locationId;
            return this;
        }

        public AreaSelectDialogBuilder provinces(List<ProvinceVO> provinces) {
            this.provinces = provinces;
            return this;
        }

        public AreaSelectDialogBuilder listener(OnAreaSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public AreaSelectDialog build(Context context) {
            AreaSelectDialog dialog = new AreaSelectDialog(context);
            // Hands the builder's values to the new dialog through the same path as
            // build(DialogBuilder).
            dialog.setBuilder(this);
            return dialog;
        }
    }

    @Override
    public NormalDialog setBuilder(DialogBuilder builder) {
        super.setBuilder(builder);
        // The builder must be an AreaSelectDialogBuilder, or this cast throws ClassCastException.
        AreaSelectDialogBuilder areaSelectDialogBuilder = (AreaSelectDialogBuilder) builder;
        provinces = areaSelectDialogBuilder.provinces;
        listener = areaSelectDialogBuilder.listener;
        locationId = areaSelectDialogBuilder.locationId;

        // The confirm handler is stored on the builder and reads the dialog's selection state when
        // the right button is clicked.
        areaSelectDialogBuilder.setRightListener(new RightClickListener() {

            @Override
            public void onClick(final Dialog dialog) {
                if (listener != null) {
                    // District id and label are read at click time, so they reflect the wheels'
                    // final positions.
                    listener.onAreaSelected(AreaSelectDialog.this, getSelectedDistrictId(), getSelectedArea());
                }
            }
        });
        return this;
    }
}
