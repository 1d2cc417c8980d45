/*
 * Records one application: the applicant's union id, two spec ids each paired with a spec value,
 * an ability image, an audio URL with its duration, an introduction, a category and a review
 * status. Every field is mutable through a paired getter and setter with no validation, and
 * toString prints every field in declaration order.
 */
package com.quararen.base.been.ggc;

/**
 *　申请成为大神
 */
public class GreatGodApplyBean {
    private String union_id;
    /**
     * The ints default to 0, so an unset spec id, category or duration reads as 0 rather than
     * null; a status of 0 lies outside the 1 to 3 codes listed below.
     */
    private int spec_id1;
    private int spec_id2;
    private String ability_img;
    private String audio_url;
    private String introduction;
    private int status;//1-等待中 2-符合 3-不符合
    private int category_id;

    /**
     * These two start as empty strings, while the other String fields start as null; a setter can
     * still store null here.
     */
    private String spec_value1 = "";
    private String spec_value2 = "";

    private int duration;

    public String getUnion_id() {
        return union_id;
    }

    public void setUnion_id(String union_id) {
        this.union_id = union_id;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getSpec_value1() {
        return spec_value1;
    }

    public void setSpec_value1(String spec_value1) {
        this.spec_value1 = spec_value1;
    }

    public String getSpec_value2() {
        return spec_value2;
    }

    public void setSpec_value2(String spec_value2) {
        this.spec_value2 = spec_value2;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getSpec_id1() {
        return spec_id1;
    }

    public void setSpec_id1(int spec_id1) {
        this.spec_id1 = spec_id1;
    }

    public int getSpec_id2() {
        return spec_id2;
    }

    public void setSpec_id2(int spec_id2) {
        this.spec_id2 = spec_id2;
    }

    public String getAbility_img() {
        return ability_img;
    }

    public void setAbility_img(String ability_img) {
        this.ability_img = ability_img;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and ints are not, and a null string prints as the
        // word null; for example, union_id null and spec_id1 3 give union_id='null', spec_id1=3.
        return "GreatGodApplyBean{" +
                "union_id='" + union_id + '\'' +
                ", spec_id1=" + spec_id1 +
                ", spec_id2=" + spec_id2 +
                ", ability_img='" + ability_img + '\'' +
                ", audio_url='" + audio_url + '\'' +
                ", introduction='" + introduction + '\'' +
                ", status=" + status +
                ", category_id=" + category_id +
                ", spec_value1='" + spec_value1 + '\'' +
                ", spec_value2='" + spec_value2 + '\'' +
                ", duration=" + duration +
                '}';
    }
}
