/*
 * Result that holds one Statistics object as its data on top of BaseResult; data starts null.
 */
package com.peldevio.knowledgerace.model.result;

import com.peldevio.knowledgerace.model.entity.Statistics;

public class StatisticsResult extends BaseResult {

    private Statistics data;

    public Statistics getData() {
        return data;
    }

    public void setData(Statistics data) {
        this.data = data;
    }
}
