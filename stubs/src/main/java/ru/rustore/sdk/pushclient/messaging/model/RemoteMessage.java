// Stand-in for the RuStore SDK's RemoteMessage (ru.rustore.sdk:pushclient), which isn't served here: a push
// message's data.
package ru.rustore.sdk.pushclient.messaging.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
    }

    public Map<String, String> getData() {
        return data;
    }
}
