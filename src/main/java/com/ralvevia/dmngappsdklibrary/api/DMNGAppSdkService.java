/*
 * Public API-package service class; inherits all behaviour from CoreService unchanged.
 */
package com.ralvevia.dmngappsdklibrary.api;

import com.ralvevia.dmngappsdklibrary.core.CoreService;

public class DMNGAppSdkService extends CoreService {}
