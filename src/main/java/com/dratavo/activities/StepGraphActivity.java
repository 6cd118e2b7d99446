/*
 * Shows a step graph: onCreate asks the API for the signed-in user's steps over a date window, and
 * processFinish feeds the reply's records to the graph on the main thread.
 */
package com.dratavo.activities;

import android.os.Bundle;

import com.dratavo.ApplicationData;
import com.dratavo.BaseAnxacoachingActivity;
import com.dratavo.connection.ApiCaller;
import com.dratavo.connection.http.AsyncResponse;
import com.dratavo.contracts.Graph.GetStepDataResponseContract;

import java.time.LocalDate;

/** Draws the signed-in user's steps of the last 30 days as a line graph. */
public class StepGraphActivity extends BaseAnxacoachingActivity implements AsyncResponse {

    GraphView graph;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        graph = new GraphView(this);
        setContentView(graph);
        LocalDate today = LocalDate.now();
        // Dates go as ISO yyyy-MM-dd text, and the window runs from 30 days ago to today.
        new ApiCaller().GetAllSteps(this, ApplicationData.getInstance().userProfile.regId, today.minusDays(30).toString(), today.toString());
    }

    public void processFinish(Object output) {
        // A null reply, as from a failed request, clears the graph instead of throwing.
        graph.setValues(output == null ? null : ((GetStepDataResponseContract) output).Steps, steps -> steps.Steps);
    }
}
