// Stand-in for Firebase JobDispatcher's JobService, which Maven Central does not serve.
// Only the members the project uses: a service whose subclass starts and stops a job; it schedules nothing.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
