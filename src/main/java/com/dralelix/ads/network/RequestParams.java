package com.dralelix.ads.network;

/**
 * A request body with no params but those its request adds.
 */
public class RequestParams extends BaseRequestParam {
}
