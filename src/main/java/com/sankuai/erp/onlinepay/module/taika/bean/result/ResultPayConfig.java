/*
 * Pay configuration from the server: a list of pay types and a list of pay channels, each entry a
 * name and an integer id. Both entry classes compare and hash by id alone, so two entries with the
 * same id but different names are equal, collapse into one in a set and match each other in list
 * lookups.
 */
package com.sankuai.erp.onlinepay.module.taika.bean.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 支付配置
 */

public class ResultPayConfig {

  @SerializedName("types")
  public List<ResultPayType> mPayTypes;
  @SerializedName("channels")
  public List<ResultPayChannel> mPayChannels;

  public static class ResultPayType {
    /**
     * ID_ALL is -100 here and in ResultPayChannel; because equality uses only the id, any two
     * entries carrying it match whatever their names.
     */
    public static final int ID_ALL = -100;

    @SerializedName("name")
    public String mName;
    @SerializedName("id")
    public int mId;

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      // getClass rather than instanceof, so a subclass instance never equals a plain
      // ResultPayType.
      if (o == null || getClass() != o.getClass()) return false;

      ResultPayType that = (ResultPayType) o;

      return mId == that.mId;
    }

    @Override
    public int hashCode() {
      // The id itself is the hash, which keeps hashing consistent with an equals that looks only
      // at mId.
      return mId;
    }
  }

  public static class   ResultPayChannel {
    public static final int ID_ALL = -100;

    /**
     * 渠道名字
     */
    @SerializedName("name")
    public String mName;

    /**
     * 渠道标识
     */
    @SerializedName("id")
    public int mId;

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      // Same id-only contract as ResultPayType; a type and a channel with equal ids are still
      // unequal because the classes differ.
      if (o == null || getClass() != o.getClass()) return false;

      ResultPayChannel that = (ResultPayChannel) o;

      return mId == that.mId;
    }

    @Override
    public int hashCode() {
      return mId;
    }
  }
}
