/*
 * Turns region data into three shapes: names and ids pulled from a flat list of Address entries
 * tagged by level, a province → city → district tree built from flat Area lists linked by
 * parentId, and the indices of a district inside that tree. buildProvinceTree calls buildCityTree
 * for each province, which calls buildDistrictList for each city. findAddressPosition then
 * searches the resulting list for a district id. Provinces are sorted by Chinese name, while
 * cities and districts keep their input order.
 */
package com.sankuai.erp.bind.location;

import android.text.TextUtils;

import com.sankuai.erp.bind.bean.AddressPosition;
import com.sankuai.erp.bind.bean.CityVO;
import com.sankuai.erp.bind.bean.DistrictVO;
import com.sankuai.erp.bind.bean.ProvinceVO;
import com.sankuai.erp.bind.location.bean.Address;
import com.sankuai.erp.bind.location.bean.Area;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class AddressUtils {

    /**
     * Level values stored in Address.level; deeper regions have larger numbers, which
     * getLowestLevelId relies on.
     */
    public static final int LEVEL_PROVINCE = 0;
    public static final int LEVEL_CITY = 1;
    public static final int LEVEL_DISTRICT = 2;
    public static final int LEVEL_STREET = 3;

    private static String getProvinceName(List<Address> addressList) {
        return getNameByLevel(LEVEL_PROVINCE, addressList);
    }

    private static String getCityName(List<Address> addressList) {
        return getNameByLevel(LEVEL_CITY, addressList);
    }

    private static String getDistrictName(List<Address> addressList) {
        return getNameByLevel(LEVEL_DISTRICT, addressList);
    }

    private static String getStreetName(List<Address> addressList) {
        return getNameByLevel(LEVEL_STREET, addressList);
    }

    /**
     * Returns the name of the first entry at the level, or "" for a null or empty list or no
     * match, so callers test the result with isEmpty rather than for null.
     */
    private static String getNameByLevel(int level, List<Address> addressList) {
        if (addressList != null && !addressList.isEmpty()) {
            for (Address addressBean : addressList) {
                if (addressBean.level == level) {
                    return addressBean.chineseName;
                }
            }
        }
        return "";
    }

    /**
     * Like getNameByLevel but returns the entry itself, or null when none matches.
     */
    private static Address getAddressByLevel(int level, List<Address> addressList) {
        if (addressList != null && !addressList.isEmpty()) {
            for (Address addressBean : addressList) {
                if (addressBean.level == level) {
                    return addressBean;
                }
            }
        }
        return null;
    }

    /**
     * Joins city, district and street with " / ", skipping empty parts and leaving out the
     * province. With city "A", no district and street "B" the result is "A / B"; with none of them
     * it is "".
     */
    public static String formatAddress(List<Address> addressList) {
        String district = getDistrictName(addressList);
        String city = getCityName(addressList);
        String street = getStreetName(addressList);
        StringBuilder addressBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(city)) {
            addressBuilder.append(city);
        }
        if (!TextUtils.isEmpty(district)) {
            if (addressBuilder.length() > 0) {
                addressBuilder.append(" / ");
            }
            addressBuilder.append(district);
        }
        if (!TextUtils.isEmpty(street)) {
            if (addressBuilder.length() > 0) {
                addressBuilder.append(" / ");
            }
            addressBuilder.append(street);
        }
        return addressBuilder.toString();
    }

    /**
     * Returns the id of the entry with the largest level, the deepest region; on equal levels the
     * first wins because the test is strict. Levels 0, 1, 2 with ids 11, 1101, 110105 give 110105,
     * and a null or empty list gives 0.
     */
    public static int getLowestLevelId(List<Address> addressList) {
        int lowestId = 0;
        int lowestLevel = -1;
        if (addressList != null && !addressList.isEmpty()) {
            for (Address addressBean : addressList) {
                if (lowestLevel < addressBean.level) {
                    lowestLevel = addressBean.level;
                    lowestId = addressBean.id;
                }
            }
        }
        return lowestId;
    }

    public static List<ProvinceVO> buildProvinceTree(List<Area> provinceAreas, List<Area> cityAreas, List<Area> districtAreas) {
        // If any of the three lists is null or empty, the result is an empty list, not a partial
        // tree.
        if (provinceAreas == null || provinceAreas.isEmpty() || cityAreas == null || cityAreas.isEmpty() || districtAreas == null || districtAreas.isEmpty()) {
            return new ArrayList<>();
        }
        List<ProvinceVO> provinceVOS = new ArrayList<>();
        for (Area provinceArea : provinceAreas) {
            ProvinceVO provinceVO = new ProvinceVO();
            provinceVO.setProvince(provinceArea);
            provinceVO.setCities(buildCityTree(provinceArea.getId(), cityAreas, districtAreas));
            provinceVOS.add(provinceVO);
        }

        Collections.sort(provinceVOS, new Comparator<ProvinceVO>() {
            @Override
            public int compare(ProvinceVO provinceVO1, ProvinceVO provinceVO2) {
                // Entries with no province or no Chinese name sort after all named ones. Named
                // ones are ordered by the Chinese-locale Collator rather than by char codes.
                boolean firstMissing = provinceVO1 == null || provinceVO1.getProvince() == null || provinceVO1.getProvince().getChineseName() == null;
                boolean secondMissing = provinceVO2 == null || provinceVO2.getProvince() == null || provinceVO2.getProvince().getChineseName() == null;
                if (firstMissing && secondMissing) {
                    return 0;
                }
                if (firstMissing) {
                    return 1;
                }
                if (secondMissing) {
                    return -1;
                }
                Collator collator = Collator.getInstance(Locale.CHINA);
                return collator.compare(provinceVO1.getProvince().getChineseName(), provinceVO2.getProvince().getChineseName());
            }
        });
        return provinceVOS;
    }

    /**
     * Scans the whole city list for each province, so cost grows with provinces times cities.
     * Cities whose parentId matches no province are left out of the tree.
     */
    public static List<CityVO> buildCityTree(int provinceId, List<Area> allCityList, List<Area> districtList) {
        List<CityVO> cityVOS = new ArrayList<>();
        for (Area cityArea : allCityList) {
            if (cityArea.getParentId() == provinceId) {
                CityVO cityVo = new CityVO();
                cityVo.setCity(cityArea);
                cityVo.setDistricts(buildDistrictList(cityArea.getId(), districtList));
                cityVOS.add(cityVo);
            }
        }
        return cityVOS;
    }

    /**
     * Same filter one level down: districts whose parentId equals cityId, in input order.
     */
    public static List<DistrictVO> buildDistrictList(int cityId, List<Area> allDistrictList) {
        List<DistrictVO> districtVOS = new ArrayList<>();
        DistrictVO districtVO;
        for (Area districtArea : allDistrictList) {
            if (districtArea.getParentId() == cityId) {
                districtVO = new DistrictVO(districtArea);
                districtVOS.add(districtVO);
            }
        }
        return districtVOS;
    }

    /**
     * With a null list, district id 0, or no match, the AddressPosition is returned without any
     * position set.
     */
    public static AddressPosition findAddressPosition(int districtId, List<ProvinceVO> provinceVOS) {
        AddressPosition bean = new AddressPosition();
        if (provinceVOS == null || districtId == 0) {
            return bean;
        }
        boolean isFind = false;
        for (int i = 0; i < provinceVOS.size(); i++) {
            List<CityVO> cityVos = provinceVOS.get(i).getCities();
            for (int j = 0; j < cityVos.size(); j++) {
                List<DistrictVO> districtVOS = cityVos.get(j).getDistricts();
                for (int k = 0; k < districtVOS.size(); k++) {
                    // The first match wins. The break leaves only the district loop, so isFind
                    // carries the exit outward and records the city and province indices; a
                    // district at provinces[2].cities[0].districts[5] yields 2, 0, 5.
                    if (districtId == districtVOS.get(k).getDistrict().getId()) {
                        isFind = true;
                        bean.setDistrictPosition(k);
                        break;
                    }
                }
                if (isFind) {
                    bean.setCityPosition(j);
                    break;
                }
            }
            if (isFind) {
                bean.setProvincePosition(i);
                break;
            }
        }
        return bean;
    }
}
