/*
 * Describes an exam paper that is both a row for the litesuits ORM and a fastjson object, with its
 * questions held as a one-to-many relation to Question rows.
 */
package com.peldevio.knowledgerace.model.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;

import java.util.ArrayList;

@Table(value = "Paper")
public class Paper {

    /**
     * Ignored by the ORM, so it gets no column; its value is 60 * 60 = 3600.
     */
    @Ignore
    public static final int TEST_TIME = 60 * 60;

    /**
     * Row key the ORM assigns by auto-increment, separate from paperId, which holds the paper's
     * own identifier as text.
     */
    @PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)
    private long id;
    private String imagePrefix;
    private String paperId;
    /**
     * Stored as related Question rows rather than as a column of this table; the list stays null
     * until setQuestions runs.
     */
    @Mapping(Mapping.Relation.OneToMany)
    private ArrayList<Question> questions;
    private int time;
    private long startTime;
    private String serverTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public ArrayList<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<Question> questions) {
        this.questions = questions;
    }

    /**
     * Getter and setter carry the same JSONField name. Change both together.
     */
    @JSONField(name = "paperTime")
    public int getTime() {
        return time;
    }

    @JSONField(name = "paperTime")
    public void setTime(int time) {
        this.time = time;
    }

    public String getImagePrefix() {
        return imagePrefix;
    }

    public void setImagePrefix(String imagePrefix) {
        this.imagePrefix = imagePrefix;
    }

    /**
     * Start time and server time carry JSONField(serialize = false) on both accessors. Keep each pair matching.
     */
    @JSONField(serialize = false)
    public long getStartTime() {
        return startTime;
    }

    @JSONField(serialize = false)
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @JSONField(serialize = false)
    public String getServerTime() {
        return serverTime;
    }

    @JSONField(serialize = false)
    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }
}
