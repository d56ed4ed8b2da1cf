// Stand-in for Firebase JobDispatcher's JobParameters, which Maven Central does not serve.
// The project only passes it on; it has no members.
package com.firebase.jobdispatcher;

public interface JobParameters {
}
