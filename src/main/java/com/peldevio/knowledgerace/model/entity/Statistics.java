/*
 * Holds a score and rank summary read from JSON, where two int codes and one text field arrive
 * under JSON names unlike their field names.
 */
package com.peldevio.knowledgerace.model.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class Statistics {
    /**
     * COUNT_ codes run from 0 to 3 and TIME_ codes from 0 to 2, so the two groups overlap in value
     * and a bare int does not say which group it comes from; the setters accept any int.
     */
    public static final int COUNT_NORMAL = 0;
    public static final int COUNT_DAILY_OVER = 1;
    public static final int COUNT_ALL_OVER = 2;
    public static final int COUNT_TRY_OVER = 3;
    public static final int TIME_NORMAL = 0;
    public static final int TIME_EARLY = 1;
    public static final int TIME_LATE = 2;

    /**
     * Scores and ranks are kept as Strings, so they are stored as given and any numeric use needs
     * parsing by the caller.
     */
    private String personScore;
    private String personUnitRank;
    private String unitScore;
    private String unitRank;
    private int countCode;
    private int timeCode;
    private String testTime;

    public String getPersonScore() {
        return personScore;
    }

    public void setPersonScore(String personScore) {
        this.personScore = personScore;
    }

    public String getPersonUnitRank() {
        return personUnitRank;
    }

    public void setPersonUnitRank(String personUnitRank) {
        this.personUnitRank = personUnitRank;
    }

    public String getUnitScore() {
        return unitScore;
    }

    public void setUnitScore(String unitScore) {
        this.unitScore = unitScore;
    }

    public String getUnitRank() {
        return unitRank;
    }

    public void setUnitRank(String unitRank) {
        this.unitRank = unitRank;
    }

    /**
     * Getter and setter must keep the same JSON name, or reading and writing use different keys.
     */
    @JSONField(name = "examTime")
    public int getCountCode() {
        return countCode;
    }

    @JSONField(name = "examTime")
    public void setCountCode(int countCode) {
        this.countCode = countCode;
    }

    @JSONField(name = "dateLimit")
    public int getTimeCode() {
        return timeCode;
    }

    @JSONField(name = "dateLimit")
    public void setTimeCode(int timeCode) {
        this.timeCode = timeCode;
    }

    @JSONField(name = "returnText")
    public String getTestTime() {
        return testTime;
    }

    @JSONField(name = "returnText")
    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }
}
