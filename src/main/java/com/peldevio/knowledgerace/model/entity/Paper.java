package com.peldevio.knowledgerace.model.entity;

import com.a.a.a.b_2;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;

import java.util.ArrayList;

@Table(value = "Paper")
public class Paper {

    @Ignore
    public static final int TEST_TIME = 60 * 60;

    /**
     * Assigned by the ORM on insert. Leave it 0 for new rows.
     */
    @PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)
    private long id;
    private String imagePrefix;
    private String paperId;
    /**
     * Questions are stored as related Question rows, not inline.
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
     * Getter and setter carry the same b_2 name. Change both together.
     */
    @b_2(name = "paperTime")
    public int getTime() {
        return time;
    }

    @b_2(name = "paperTime")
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
     * Start time and server time carry b_2(gl = false) on both accessors. Keep each pair matching.
     */
    @b_2(gl = false)
    public long getStartTime() {
        return startTime;
    }

    @b_2(gl = false)
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @b_2(gl = false)
    public String getServerTime() {
        return serverTime;
    }

    @b_2(gl = false)
    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }
}
