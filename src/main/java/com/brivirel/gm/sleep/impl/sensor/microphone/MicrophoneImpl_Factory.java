/*
 * Stateless factory for MicrophoneImpl; create() hands back one shared factory, while get() builds
 * a new MicrophoneImpl on every call.
 */
package com.brivirel.gm.sleep.impl.sensor.microphone;

import javax.inject.Provider;

public final class MicrophoneImpl_Factory implements Provider<MicrophoneImpl> {
    @Override
    public MicrophoneImpl get() {
        return new MicrophoneImpl();
    }

    public static MicrophoneImpl_Factory create() {
        return INSTANCE;
    }

    private static final MicrophoneImpl_Factory INSTANCE = new MicrophoneImpl_Factory();
}
