/*
 * Plain constants with no data or logic of their own.
 */
package com.galbeto.multisite.quiz;

/**
 * Who has answered a quiz: both sides, only the current user, only the other user, or nobody.
 */
enum InviteState {

    BOTH,
    ONLY_YOU,
    ONLY_USER,
    BOTH_NOT
}
