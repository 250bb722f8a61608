/*
 * Models one nested record: top-level strings, the int spzt, one SqrBean and two lists, splc of
 * SplcBean entries and csr of CsrBean entries. SqrBean, SprBean and CsrBean repeat one shape of
 * three strings plus a list of one-field BMMC holders, each under its own class name. All nested
 * classes are static, so they can be built and filled without a TestBean instance and attached
 * through the outer setters.
 */
package com.example.admin.yunapp.bean;

import java.io.Serializable;
import java.util.List;

public class TestBean implements Serializable{

    private String bt;
    private SqrBean sqr;
    private String tjsj;
    /**
     * tdkyy is typed Object, so its getter returns whatever was stored, and a caller must check or
     * cast the type before using it as text or a number.
     */
    private Object tdkyy;
    private String kssj;
    private String jssj;
    /**
     * A primitive int, so it reads 0 until setSpzt is called; each SplcBean keeps its own separate
     * spzt.
     */
    private int spzt;
    /**
     * splc and csr start as null, not as empty lists, and the getters return the stored list
     * itself, so callers must null-check and any edit through the returned list changes this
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

    public Object getTdkyy() {
        return tdkyy;
    }

    public void setTdkyy(Object tdkyy) {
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
     * It has the same three string fields and ssbm list as SprBean and CsrBean, but each of those
     * three uses its own holder class for the list.
     */
    public static class SqrBean {

        private String jstx;
        private String jsxb;
        private String sjxm;
        /**
         * Null until setSsbm is called; each element wraps one BMMC string.
         */
        private List<SsbmBean> ssbm;

        public String getSjxm() {
            return sjxm;
        }

        public void setSjxm(String sjxm) {
            this.sjxm = sjxm;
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
         * Holds a single string, BMMC; SsbmBeanX and SsbmBeanXX have the same field but are
         * distinct types, so a list of one cannot be assigned where another is expected.
         */
        public static class SsbmBean {

            private String BMMC;

            public String getBMMC() {
                return BMMC;
            }

            public void setBMMC(String BMMC) {
                this.BMMC = BMMC;
            }
        }
    }

    /**
     * One splc entry, pairing the SprBean in spr with its own int spzt and string spsj, apart from
     * the outer spzt.
     */
    public static class SplcBean {

        private SprBean spr;
        /**
         * Reads 0 when never set, since it is a primitive int.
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

        public static class SprBean {

            private String jstx;
            private String jsxb;
            private String sjxm;
            private List<SsbmBeanX> ssbm;

            public String getSjxm() {
                return sjxm;
            }

            public void setSjxm(String sjxm) {
                this.sjxm = sjxm;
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

            public static class SsbmBeanX {

                private String BMMC;

                public String getBMMC() {
                    return BMMC;
                }

                public void setBMMC(String BMMC) {
                    this.BMMC = BMMC;
                }
            }
        }
    }

    /**
     * One csr entry whose accessors mirror SqrBean, differing only in field order and in using
     * SsbmBeanXX for its list.
     */
    public static class CsrBean {

        private String sjxm;
        private String jsxb;
        private String jstx;
        private List<SsbmBeanXX> ssbm;

        public String getSjxm() {
            return sjxm;
        }

        public void setSjxm(String sjxm) {
            this.sjxm = sjxm;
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

        public static class SsbmBeanXX {

            private String BMMC;

            public String getBMMC() {
                return BMMC;
            }

            public void setBMMC(String BMMC) {
                this.BMMC = BMMC;
            }
        }
    }
}
