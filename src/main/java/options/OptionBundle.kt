package options

class OptionBundle
