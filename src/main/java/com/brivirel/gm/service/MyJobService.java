package com.brivirel.gm.service;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

/**
 * This is a sample job service using Firebase Jobdispatcher that simply logs a message.
 */

public class MyJobService extends JobService {

    public static final String TAG = "MyJobService";

    @Override
    public boolean onStartJob(final JobParameters job) {
        // The work finishes inside this call, so returning false marks the job as done and no
        // later completion call is needed.
        timber.log.Timber.tag(TAG).d("Performing long running task in scheduled job");

        // Return true if there's still more work.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        // Don't retry the job.

        return false;
    }

}
