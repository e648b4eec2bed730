// Stand-in for RemoteMessage (com.google.firebase:firebase-messaging): a push message's data pairs.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>)
