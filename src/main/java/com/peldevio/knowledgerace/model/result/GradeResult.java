/*
 * Result that holds one Grade as its data on top of BaseResult; data starts null.
 */
package com.peldevio.knowledgerace.model.result;

import com.peldevio.knowledgerace.model.entity.Grade;

public class GradeResult extends BaseResult {

    private Grade data;

    public Grade getData() {
        return data;
    }

    public void setData(Grade data) {
        this.data = data;
    }
}
