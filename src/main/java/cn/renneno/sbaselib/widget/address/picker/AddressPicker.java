/*
 * Shows a province, city and county wheel picker over the list given to the constructor, and hands
 * the chosen entries to the listener on submit. Three indexes are the shared state:
 * setSelectedItem and the wheel listeners write them, and province(), city() and county() read
 * them both to fill the wheels and to build the result. A new province resets city and county to 0
 * and refills the lower wheels, and a new city resets the county. The wheels are built only on the
 * first show(), so the column count from setHideCounty and the start positions from
 * setSelectedItem are fixed at that point.
 */
package cn.renneno.sbaselib.widget.address.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.renneno.sbaselib.widget.address.entity.City;
import cn.renneno.sbaselib.widget.address.entity.County;
import cn.renneno.sbaselib.widget.address.entity.Province;
import cn.renneno.sbaselib.widget.pickverview.view.BasePickerView;

/**
 * Des: 省市区三级联动选择器
 * 选省后城市列换成该省的城市，选市后区县列换成该市的区县。setHideCounty(true) 只选省市，
 * 此时（或该市没有区县时）回调的 county 为 null。
 */
public class AddressPicker extends BasePickerView {

    private final List<Province> provinces;
    private boolean hideCounty;
    private int provinceIndex;
    private int cityIndex;
    private int countyIndex;
    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker countyWheel;
    private OnAddressPickListener onAddressPickListener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces == null ? new ArrayList<>() : provinces;
    }

    /**
     * Preselects by name. A name matches when it equals the item's name or one starts with the
     * other ("北京" matches "北京市"); an unmatched level keeps the first item.
     */
    public void setSelectedItem(String provinceName, String cityName, String countyName) {
        // Order matters here: cityNames() reads the provinceIndex just set, and countyNames()
        // reads the cityIndex set on the next line, so each name is matched only within the level
        // above it.
        provinceIndex = indexOf(provinceNames(), provinceName);
        cityIndex = indexOf(cityNames(), cityName);
        countyIndex = indexOf(countyNames(), countyName);
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setOnAddressPickListener(OnAddressPickListener onAddressPickListener) {
        this.onAddressPickListener = onAddressPickListener;
    }

    @Override
    public void show() {
        if (provinceWheel == null) {
            // The county wheel is created only when hideCounty is false, and a null countyWheel is
            // the check that fillCounties and the listener setup below rely on.
            LinearLayout row = createWheelRow();
            provinceWheel = addWheel(row, 1f, 0);
            cityWheel = addWheel(row, 1f, 0);
            if (!hideCounty) {
                countyWheel = addWheel(row, 1f, 0);
            }
            provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                provinceIndex = newVal;
                // Lower levels go back to their first entry because the old indexes belong to the
                // previous province's lists.
                cityIndex = 0;
                countyIndex = 0;
                fillCities();
            });
            cityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                cityIndex = newVal;
                countyIndex = 0;
                fillCounties();
            });
            if (countyWheel != null) {
                countyWheel.setOnValueChangedListener((picker, oldVal, newVal) -> countyIndex = newVal);
            }
            // Fills the provinces first, then fillCities chains on to the cities and counties,
            // each using the indexes from setSelectedItem.
            setWheelItems(provinceWheel, provinceNames(), provinceIndex);
            fillCities();
        }
        super.show();
    }

    private void fillCities() {
        setWheelItems(cityWheel, cityNames(), cityIndex);
        fillCounties();
    }

    private void fillCounties() {
        if (countyWheel != null) {
            setWheelItems(countyWheel, countyNames(), countyIndex);
        }
    }

    private Province province() {
        // An index past the end, such as any index into an empty province list, yields null rather
        // than throwing.
        return provinceIndex < provinces.size() ? provinces.get(provinceIndex) : null;
    }

    private City city() {
        Province province = province();
        return province != null && cityIndex < province.getCities().size() ? province.getCities().get(cityIndex) : null;
    }

    private County county() {
        City city = city();
        // The result is null when counties are hidden, even if the city has counties.
        return !hideCounty && city != null && countyIndex < city.getCounties().size()
                ? city.getCounties().get(countyIndex) : null;
    }

    private String[] provinceNames() {
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getName();
        }
        return names;
    }

    private String[] cityNames() {
        Province province = province();
        List<City> cities = province == null ? new ArrayList<>() : province.getCities();
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getName();
        }
        return names;
    }

    private String[] countyNames() {
        City city = city();
        List<County> counties = city == null ? new ArrayList<>() : city.getCounties();
        String[] names = new String[counties.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = counties.get(i).getName();
        }
        return names;
    }

    /**
     * Returns 0 for a null name or no match. An exact pass runs first so an exact entry wins over
     * an earlier prefix match. For example, with names {"天津市", "北京市"} and name "北京", the exact
     * pass finds nothing and the prefix pass returns 1.
     */
    private static int indexOf(String[] names, String name) {
        if (name == null) {
            return 0;
        }
        for (int i = 0; i < names.length; i++) {
            if (name.equals(names[i])) {
                return i;
            }
        }
        for (int i = 0; i < names.length; i++) {
            // Empty strings are skipped because "" is a prefix of every string and would match the
            // first item.
            if (names[i] != null && !names[i].isEmpty() && !name.isEmpty()
                    && (names[i].startsWith(name) || name.startsWith(names[i]))) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void onSubmit(View clickView) {
        if (onAddressPickListener != null) {
            // Any of the three may be null, for example when the list is empty or the chosen city
            // has no counties.
            onAddressPickListener.onAddressPicked(province(), city(), county());
        }
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
