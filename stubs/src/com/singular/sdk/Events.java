// Stand-in for Events of the Singular SDK (com.singular.sdk): the real SDK needs app credentials and
// hosts this machine never reaches. Only the event the project uses is kept.
package com.singular.sdk;

public enum Events {
    sngCompleteRegistration
}
