/*
 * Routes Gson's adapter lookups to the hand-written adapters for the config model classes. Gson
 * calls create with each requested type, and the raw class is compared by identity against each
 * known class. A match returns a new adapter built with the same Gson instance. Because the
 * comparison is exact, subclasses of these models fall through to null, which tells Gson to ask
 * the next registered factory.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class StagFactory implements TypeAdapterFactory {

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public <T> TypeAdapter create(Gson gson, TypeToken<T> type) {
        // getRawType strips generic arguments, so a DistributionConfig with or without a type
        // argument reaches the same branch below.
        Class<? super T> rawType = type.getRawType();
        if (rawType == AuthConfig.class) {
            return (TypeAdapter<T>) new AuthConfig$TypeAdapter(gson);
        }
        if (rawType == WebConfig.class) {
            return (TypeAdapter<T>) new WebConfig$TypeAdapter(gson);
        }
        if (rawType == DistributionType.class) {
            return (TypeAdapter<T>) new DistributionType$TypeAdapter(gson);
        }
        if (rawType == Config.class) {
            return (TypeAdapter<T>) new Config$TypeAdapter(gson);
        }
        if (rawType == BigFootConfig.class) {
            return (TypeAdapter<T>) new BigFootConfig$TypeAdapter(gson);
        }
        if (rawType == HoustonConfig.class) {
            return (TypeAdapter<T>) new HoustonConfig$TypeAdapter(gson);
        }
        if (rawType == Am4Config.class) {
            return (TypeAdapter<T>) new Am4Config$TypeAdapter(gson);
        }
        if (rawType == ConsentConfig.class) {
            return (TypeAdapter<T>) new ConsentConfig$TypeAdapter(gson);
        }
        if (rawType == PremiumConfiguration.class) {
            return (TypeAdapter<T>) new PremiumConfiguration$TypeAdapter(gson);
        }
        if (rawType == ConfigHolder.class) {
            return (TypeAdapter<T>) new ConfigHolder$TypeAdapter(gson);
        }
        if (rawType == BrazeConfig.class) {
            return (TypeAdapter<T>) new BrazeConfig$TypeAdapter(gson);
        }
        if (rawType == AdjustConfig.class) {
            return (TypeAdapter<T>) new AdjustConfig$TypeAdapter(gson);
        }
        if (rawType == AdvertiserConfig.class) {
            return (TypeAdapter<T>) new AdvertiserConfig$TypeAdapter(gson);
        }
        if (rawType == AnalyticsConfig.class) {
            return (TypeAdapter<T>) new AnalyticsConfig$TypeAdapter(gson);
        }
        // Unlike the other branches, this adapter also needs the model's type argument to read and
        // write its generic content.
        if (rawType == DistributionConfig.class) {
            final Type reified = type.getType();
            // When the token carries generic arguments, as for a field typed
            // DistributionConfig<String>, the first argument (String) is handed to the adapter.
            if (reified instanceof ParameterizedType) {
                final ParameterizedType genericParent = (ParameterizedType) reified;
                final Type[] fieldTypes = genericParent.getActualTypeArguments();
                return (TypeAdapter<T>) new DistributionConfig$TypeAdapter(gson, fieldTypes[0]);
            } else {
                // A raw DistributionConfig has no argument to read, so Object is used as the
                // element type instead.
                final TypeToken<Object> objectToken = (TypeToken<Object>) TypeToken.get(Object.class);
                return (TypeAdapter<T>) new DistributionConfig$TypeAdapter(gson, objectToken.getType());
            }
        }
        if (rawType == AmplitudeConfig.class) {
            return (TypeAdapter<T>) new AmplitudeConfig$TypeAdapter(gson);
        }
        if (rawType == PremiumType.class) {
            return (TypeAdapter<T>) new PremiumType$TypeAdapter(gson);
        }
        if (rawType == AppConfig.class) {
            return (TypeAdapter<T>) new AppConfig$TypeAdapter(gson);
        }
        if (rawType == TransactionManagerConfig.class) {
            return (TypeAdapter<T>) new TransactionManagerConfig$TypeAdapter(gson);
        }
        // Returning null signals that this factory does not handle the type, letting later
        // factories or Gson's built-in adapters try.
        return null;
    }
}
