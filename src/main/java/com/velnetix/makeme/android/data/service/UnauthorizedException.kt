/*
 * An IOException subtype with no message, marking a request as unauthorized.
 */
package com.velnetix.makeme.android.data.service

import java.io.IOException

class UnauthorizedException : IOException()
