package requests

class ScanRequest
