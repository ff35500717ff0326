// Stand-in for the LINE Game SDK's aggregated-info request.
package com.linecorp.lgcore.model;

public class LGAggregateRequest {
    public LGAggregateRequest withVerify() {
        return this;
    }
}
