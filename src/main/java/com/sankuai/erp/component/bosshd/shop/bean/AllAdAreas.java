/*
 * Holds provinces, cities and districts as three separate AdArea lists, each starting empty rather
 * than null.
 */
package com.sankuai.erp.component.bosshd.shop.bean;

import java.util.ArrayList;

public class AllAdAreas {
  public ArrayList<AdArea> provinces = new ArrayList<>();
  public ArrayList<AdArea> cities = new ArrayList<>();
  public ArrayList<AdArea> districts = new ArrayList<>();
}
