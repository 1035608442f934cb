package results

class PendingResult
