package events

import app.tasks.MediaEvent

interface EventSink {
    fun onEvent(event: MediaEvent)
}
