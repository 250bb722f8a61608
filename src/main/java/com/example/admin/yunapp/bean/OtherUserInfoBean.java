/*
 * Holds one user's record as nine private fields, eight strings and the int ZT, each reached only
 * through a get/set pair. Because the class is Serializable, the whole record can be written out
 * or passed along as one value.
 */
package com.example.admin.yunapp.bean;

import java.io.Serializable;

public class OtherUserInfoBean implements Serializable{

   /**
    * Accessor names are camel case (getId, getSsbmmc) while the fields keep upper-case names, so
    * bean tools see properties such as id but code reading fields directly sees ID.
    */
   private String ID;
   private String SSBMMC;
   private String XM;
   private String XB;
   private String SJH;
   private String GH;
   private String TXLJ;
   private String TXMC;
   /**
    * ZT is a primitive int, so a new object reports 0 here until setZt is called, while every
    * string field reports null.
    */
   private int ZT;

   public String getId() {
      return ID;
   }

   public void setId(String id) {
      this.ID = id;
   }

   public String getSsbmmc() {
      return SSBMMC;
   }

   public void setSsbmmc(String ssbmmc) {
      this.SSBMMC = ssbmmc;
   }

   public String getXm() {
      return XM;
   }

   public void setXm(String xm) {
      this.XM = xm;
   }

   public String getXb() {
      return XB;
   }

   public void setXb(String xb) {
      this.XB = xb;
   }

   public String getSjh() {
      return SJH;
   }

   public void setSjh(String sjh) {
      this.SJH = sjh;
   }

   public String getGh() {
      return GH;
   }

   public void setGh(String gh) {
      this.GH = gh;
   }

   public String getTxlj() {
      return TXLJ;
   }

   public void setTxlj(String txlj) {
      this.TXLJ = txlj;
   }

   public String getTxmc() {
      return TXMC;
   }

   public void setTxmc(String txmc) {
      this.TXMC = txmc;
   }

   public int getZt() {
      return ZT;
   }

   public void setZt(int zt) {
      this.ZT = zt;
   }
}
