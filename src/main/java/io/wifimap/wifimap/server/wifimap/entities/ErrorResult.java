package io.wifimap.wifimap.server.wifimap.entities;

import java.util.List;

/**
 * Gson target for an error body. errors stays null when the body has no such key.
 */
public class ErrorResult {
    public List<String> errors;
}
