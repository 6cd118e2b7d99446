/*
 * Shows a weight graph: onCreate requests all of the signed-in user's weights, and processFinish
 * plots each record's Weight.
 */
package com.dratavo.activities;

import android.os.Bundle;

import com.dratavo.ApplicationData;
import com.dratavo.BaseAnxacoachingActivity;
import com.dratavo.connection.ApiCaller;
import com.dratavo.connection.http.AsyncResponse;
import com.dratavo.contracts.Graph.WeightDataResponseContract;

/** Draws the signed-in user's weights as a line graph. */
public class WeightGraphActivity extends BaseAnxacoachingActivity implements AsyncResponse {

    GraphView graph;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        graph = new GraphView(this);
        setContentView(graph);
        new ApiCaller().GetAllWeight(this, ApplicationData.getInstance().userProfile.regId);
    }

    public void processFinish(Object output) {
        // Null output means the request failed; GraphView then draws nothing.
        graph.setValues(output == null ? null : ((WeightDataResponseContract) output).Weights, weight -> weight.Weight);
    }
}
