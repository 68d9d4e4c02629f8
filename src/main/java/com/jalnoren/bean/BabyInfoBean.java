/*
 * A plain holder with no checks of its own; BabyInfoManager fills it from SharedPreferences and
 * writes it back there.
 */
package com.jalnoren.bean;

/**
 * The baby's info: name, sex ("1" boy, "2" girl) and birthday in seconds.
 */
public class BabyInfoBean {

    private String name;

    /**
     * Kept as a string, so compare it with equals, not as a number.
     */
    private String sex;

    private long birthday;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }
}
