/*
 * Models one nested record: top-level strings, the int spzt, one SqrBean, a list splc of SplcBean
 * entries and a list csr of CsrBean entries. SqrBean, SprBean and CsrBean share one shape of three
 * strings and a list of single-field bmmc holders, each under its own class name. The nested
 * classes are static, so they can be built and filled on their own and then attached through the
 * outer setters.
 */
package com.example.admin.yunapp.bean;

import java.io.Serializable;
import java.util.List;

public class WaitDetailBean implements Serializable {

    private String bt;
    private SqrBean sqr;
    private String tjsj;
    /**
     * Typed String, where TestBean uses Object for a field of the same name, so only text can be
     * stored through setTdkyy.
     */
    private String tdkyy;
    private String kssj;
    private String jssj;
    /**
     * A primitive int, 0 until set; each SplcBean keeps its own spzt apart from this one.
     */
    private int spzt;
    /**
     * splc and csr are null until set, and the getters return the same list object that was
     * stored, so callers must null-check and edits through the returned list show up in this
     * object.
     */
    private List<SplcBean> splc;
    private List<CsrBean> csr;

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public SqrBean getSqr() {
        return sqr;
    }

    public void setSqr(SqrBean sqr) {
        this.sqr = sqr;
    }

    public String getTjsj() {
        return tjsj;
    }

    public void setTjsj(String tjsj) {
        this.tjsj = tjsj;
    }

    public String getTdkyy() {
        return tdkyy;
    }

    public void setTdkyy(String tdkyy) {
        this.tdkyy = tdkyy;
    }

    public String getKssj() {
        return kssj;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public String getJssj() {
        return jssj;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    public int getSpzt() {
        return spzt;
    }

    public void setSpzt(int spzt) {
        this.spzt = spzt;
    }

    public List<SplcBean> getSplc() {
        return splc;
    }

    public void setSplc(List<SplcBean> splc) {
        this.splc = splc;
    }

    public List<CsrBean> getCsr() {
        return csr;
    }

    public void setCsr(List<CsrBean> csr) {
        this.csr = csr;
    }

    /**
     * The nested classes implement Serializable too, so a WaitDetailBean still serializes once
     * sqr, splc or csr holds any of them.
     */
    public static class SqrBean implements Serializable {

        private String jstx;
        private String jsxb;
        /**
         * The name field here is jsxm with getJsxm and setJsxm, where TestBean's matching classes
         * use sjxm.
         */
        private String jsxm;
        /**
         * Null until setSsbm is called; each element wraps one bmmc string.
         */
        private List<SsbmBean> ssbm;

        public String getJsxm() {
            return jsxm;
        }

        public void setJsxm(String jsxm) {
            this.jsxm = jsxm;
        }

        public String getJsxb() {
            return jsxb;
        }

        public void setJsxb(String jsxb) {
            this.jsxb = jsxb;
        }

        public String getJstx() {
            return jstx;
        }

        public void setJstx(String jstx) {
            this.jstx = jstx;
        }

        public List<SsbmBean> getSsbm() {
            return ssbm;
        }

        public void setSsbm(List<SsbmBean> ssbm) {
            this.ssbm = ssbm;
        }

        /**
         * One-field holder for bmmc; SsbmBeanX and SsbmBeanXX have the same field but are distinct
         * types, so their lists are not interchangeable.
         */
        public static class SsbmBean implements Serializable {

            private String bmmc;

            public String getBmmc() {
                return bmmc;
            }

            public void setBmmc(String bmmc) {
                this.bmmc = bmmc;
            }
        }
    }

    /**
     * One splc entry, pairing the SprBean in spr with its own int spzt and string spsj.
     */
    public static class SplcBean implements Serializable {

        private SprBean spr;
        /**
         * Reads 0 if never set and is independent of the outer spzt.
         */
        private int spzt;
        private String spsj;

        public SprBean getSpr() {
            return spr;
        }

        public void setSpr(SprBean spr) {
            this.spr = spr;
        }

        public int getSpzt() {
            return spzt;
        }

        public void setSpzt(int spzt) {
            this.spzt = spzt;
        }

        public String getSpsj() {
            return spsj;
        }

        public void setSpsj(String spsj) {
            this.spsj = spsj;
        }

        /**
         * Same fields and accessors as SqrBean, but nested under SplcBean and using SsbmBeanX for
         * its list, so an SqrBean cannot be stored in spr.
         */
        public static class SprBean implements Serializable {

            private String jstx;
            private String jsxb;
            private String jsxm;
            private List<SsbmBeanX> ssbm;

            public String getJsxm() {
                return jsxm;
            }

            public void setJsxm(String jsxm) {
                this.jsxm = jsxm;
            }

            public String getJsxb() {
                return jsxb;
            }

            public void setJsxb(String jsxb) {
                this.jsxb = jsxb;
            }

            public String getJstx() {
                return jstx;
            }

            public void setJstx(String jstx) {
                this.jstx = jstx;
            }

            public List<SsbmBeanX> getSsbm() {
                return ssbm;
            }

            public void setSsbm(List<SsbmBeanX> ssbm) {
                this.ssbm = ssbm;
            }

            public static class SsbmBeanX implements Serializable {

                private String bmmc;

                public String getBmmc() {
                    return bmmc;
                }

                public void setBmmc(String bmmc) {
                    this.bmmc = bmmc;
                }
            }
        }
    }

    /**
     * One csr entry whose accessors match SqrBean's, with its list typed to SsbmBeanXX.
     */
    public static class CsrBean implements Serializable {

        private String jsxm;
        private String jsxb;
        private String jstx;
        private List<SsbmBeanXX> ssbm;

        public String getJsxm() {
            return jsxm;
        }

        public void setJsxm(String jsxm) {
            this.jsxm = jsxm;
        }

        public String getJsxb() {
            return jsxb;
        }

        public void setJsxb(String jsxb) {
            this.jsxb = jsxb;
        }

        public String getJstx() {
            return jstx;
        }

        public void setJstx(String jstx) {
            this.jstx = jstx;
        }

        public List<SsbmBeanXX> getSsbm() {
            return ssbm;
        }

        public void setSsbm(List<SsbmBeanXX> ssbm) {
            this.ssbm = ssbm;
        }

        public static class SsbmBeanXX implements Serializable {

            private String bmmc;

            public String getBmmc() {
                return bmmc;
            }

            public void setBmmc(String bmmc) {
                this.bmmc = bmmc;
            }
        }
    }
}
