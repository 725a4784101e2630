package com.elrorex.common.widget;

import com.elrorex.api.model.CompositeKey;

/**
 * Receives the chosen province, city and district; district is null when the city has none.
 */
public interface ModelCallback {
    /**
     * Implementations must accept a null district.
     */
    void onResult(CompositeKey province, CompositeKey city, CompositeKey district);
}
