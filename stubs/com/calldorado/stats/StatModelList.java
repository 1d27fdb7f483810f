package com.calldorado.stats;

import java.util.ArrayList;
import java.util.List;

import unnamed.StatModel;

/** Stand-in for the caller-ID SDK's list of stat events (the SDK is not in the tree). */
public class StatModelList extends ArrayList<StatModel> {

    public List<Long> getRowIds() {
        List<Long> ids = new ArrayList<>();
        for (StatModel model : this) {
            ids.add(model.getRowId());
        }
        return ids;
    }
}
