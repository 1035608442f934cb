package events

class CameraEventListener
