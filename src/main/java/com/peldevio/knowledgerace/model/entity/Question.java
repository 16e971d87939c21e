/*
 * Describes one question as both a Question table row and a fastjson object. Its id, text, type,
 * options and images come in under JSON names that differ from the field names, while isDone,
 * checkedLetters and quesIndex hold per-question state beside them. Being Serializable, it can
 * also be passed as a whole Java object.
 */
package com.peldevio.knowledgerace.model.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

@Table("Question")
public class Question implements Serializable {

    /**
     * Fixed values a question type can take; setQuesType accepts any String, so nothing here
     * limits quesType to these three.
     */
    @Ignore
    public static final String TYPE_SINGLE = "单选";
    @Ignore
    public static final String TYPE_MULTIPLE = "多选";
    @Ignore
    public static final String TYPE_TRUE_FALSE = "判断";

    /**
     * Has no members and, with SOURCE retention, is dropped at compile time, so it adds no check
     * at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface QuestionType {
    }

    /**
     * Row key the ORM assigns by auto-increment; it is separate from quesId, which the JSON key id
     * fills.
     */
    @PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)
    private long _id;
    private String quesId;
    private String quesText;
    private String quesType;
    private String quesImgs;
    private boolean isDone;
    private String optionsText;
    private String checkedLetters;
    private int quesIndex;
    /**
     * Ignored by the ORM, so the list gets no column and is never filled from the table; it stays
     * null until setQuesImgList runs.
     */
    @Ignore
    private List<String> quesImgList;

    /**
     * Field names differ from the JSONField names on these accessors, for example quesText and
     * testQuestion. Rename only one side and they no longer line up.
     */
    @JSONField(name = "id")
    public String getQuesId() {
        return quesId;
    }

    @JSONField(name = "id")
    public void setQuesId(String quesId) {
        this.quesId = quesId;
    }

    @JSONField(name = "testQuestion")
    public String getQuesText() {
        return quesText;
    }

    @JSONField(name = "testQuestion")
    public void setQuesText(String quesText) {
        this.quesText = quesText;
    }

    @JSONField(name = "QuestionImg")
    public String getQuesImgs() {
        return quesImgs;
    }

    @JSONField(name = "QuestionImg")
    public void setQuesImgs(String quesImgs) {
        this.quesImgs = quesImgs;
    }

    public List<String> getQuesImgList() {
        return quesImgList;
    }

    public void setQuesImgList(List<String> quesImgList) {
        this.quesImgList = quesImgList;
    }

    @JSONField(name = "testType")
    public String getQuesType() {
        return quesType;
    }

    @JSONField(name = "testType")
    public void setQuesType(String quesType) {
        this.quesType = quesType;
    }

    /**
     * isDone and checkedLetters carry no JSONField name, so fastjson uses its default naming for
     * them.
     */
    public boolean isDone() {
        return isDone;
    }

    public void setDone(boolean isDone) {
        this.isDone = isDone;
    }

    @JSONField(name = "testOption")
    public String getOptionsText() {
        return optionsText;
    }

    @JSONField(name = "testOption")
    public void setOptionsText(String optionsText) {
        this.optionsText = optionsText;
    }

    public String getCheckedLetters() {
        return checkedLetters;
    }

    public void setCheckedLetters(String checkedLetters) {
        this.checkedLetters = checkedLetters;
    }

    public int getQuesIndex() {
        return quesIndex;
    }

    public void setQuesIndex(int quesIndex) {
        this.quesIndex = quesIndex;
    }

}
